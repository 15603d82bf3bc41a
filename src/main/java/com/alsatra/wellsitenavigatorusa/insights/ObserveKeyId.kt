/*
 * Copies emitted key id preference values into keyIdFlow while invoke stays suspended collecting
 * them.
 */
package com.alsatra.wellsitenavigatorusa.insights

import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys

internal class ObserveKeyId(
    private val wellsiteInsights: WellsiteInsights,
) {
    suspend operator fun invoke() = wellsiteInsights.rawPreferences.observeIntPreference(PreferenceKeys.keyId).collect {
        // Null emissions are skipped, so keyIdFlow keeps its last non-null value.
        if (it == null) return@collect

        wellsiteInsights.keyIdFlow.value = it
    }
}
