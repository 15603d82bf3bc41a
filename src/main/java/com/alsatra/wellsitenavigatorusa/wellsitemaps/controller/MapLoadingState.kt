/*
 * Sets the map's loading flag to the given value and copies all other state.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun mapLoadingState(state: WellsiteMapsState, loading: Boolean): WellsiteMapsState {
    return state.copy(
        isLoading = loading,
    )
}
