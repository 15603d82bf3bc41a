/*
 * Narrows a stream of map states to trip progress by forwarding each state's nested trip progress
 * data, null included, to the downstream collector.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.TripProgressData
import kotlinx.coroutines.flow.FlowCollector

class TripProgressCollector(
val downstream: FlowCollector<TripProgressData?>
) : FlowCollector<WellsiteMapsState> {

override suspend fun emit(value: WellsiteMapsState) {
    downstream.emit(value.navigationState.tripProgressData)
}
}
