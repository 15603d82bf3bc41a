package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/**
 * Only showAddNotes changes; every other uiConfig field and the rest of the state are
 * carried over.
 */
data class SetAddNoteButtonVisibility(val visible: Boolean) : ControllerAction {
    suspend operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        return state.copy(uiConfig = state.uiConfig.copy(showAddNotes = visible))
    }
}
