/*
 * Replaces the trip progress data in the navigation state of a copied maps state.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.TripProgressData

internal class TripProgressDataUpdate(private val tripProgressData: TripProgressData?) {
    suspend operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        // A null input is replaced by a default-constructed TripProgressData, so this action never
        // stores null.
        return state.copy(navigationState = state.navigationState.copy(tripProgressData = tripProgressData ?: TripProgressData()))
    }
}
