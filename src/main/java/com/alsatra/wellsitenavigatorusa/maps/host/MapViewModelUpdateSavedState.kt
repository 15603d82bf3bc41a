/*
 * Stores the whole maps state in the saved-state handle under the "map_state" key.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal suspend fun MapViewModel.updateSavedStateHandleWithMapState(
    mapsState: WellsiteMapsState
) = savedStateHandle.set("map_state", mapsState)
