/*
 * Lets a collector of VoiceInstructionsState collect WellsiteMapsState: each emitted state is
 * reduced to navigationState.voiceInstructionsState and passed upstream.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceInstructionsState
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceInstructionsMapper(private val upstream: FlowCollector<VoiceInstructionsState>) :
    FlowCollector<WellsiteMapsState> {
    override suspend fun emit(value: WellsiteMapsState) {
        val mappedValue = value.navigationState.voiceInstructionsState
        // Every value is forwarded, so repeated equal states reach upstream too.
        upstream.emit(mappedValue)
    }
}
