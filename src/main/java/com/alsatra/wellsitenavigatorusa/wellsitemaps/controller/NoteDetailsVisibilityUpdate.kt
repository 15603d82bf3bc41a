/*
 * Returns a copy of the map state in which only the note create-or-edit panel's visibility is
 * replaced by the flag given at construction; every other field carries over unchanged.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal class NoteDetailsVisibilityUpdate(private val visible: Boolean) :
    suspend (WellsiteMapsState) -> WellsiteMapsState {
    override suspend fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        return state.copy(
            uiConfig = state.uiConfig.copy(
                noteCreateOrEditConfig = state.uiConfig.noteCreateOrEditConfig.copy(visible = visible)
            )
        )
    }
}
