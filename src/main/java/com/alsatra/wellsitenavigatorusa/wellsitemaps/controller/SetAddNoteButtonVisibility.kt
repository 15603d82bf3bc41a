package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/**
 * Only addNoteButtonVisible changes; every other uiConfig field and the rest of the state are
 * carried over.
 */
internal class SetAddNoteButtonVisibility(private val visible: Boolean) {
    suspend operator fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        return state.copy(uiConfig = state.uiConfig.copy(addNoteButtonVisible = visible))
    }
}
