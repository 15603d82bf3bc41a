/*
 * Stores the given text, even if empty, as the note form's description in a copied state, and
 * leaves the other note fields unchanged.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

fun WellsiteMapsState.onNoteDescriptionChanged(description: String): WellsiteMapsState {
    return copy(
        uiConfig = uiConfig.copy(
            noteCreateOrEditConfig = uiConfig.noteCreateOrEditConfig.copy(
                description = description
            )
        )
    )
}
