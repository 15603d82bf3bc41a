/*
 * Copies each emitted company id preference value, null included, into companyIdFlow; invoke stays
 * suspended while the collection runs.
 */
package com.alsatra.wellsitenavigatorusa.insights

import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys

internal class ObserveCompanyId(
    private val wellsiteInsights: WellsiteInsights,
) {
    suspend operator fun invoke() = wellsiteInsights.rawPreferences.observeStringPreference(PreferenceKeys.companyId).collect {
        wellsiteInsights.companyIdFlow.value = it
    }
}
