/*
 * Carries the coordinate for a new note as a map action, printed as CreateNote.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate

data class CreateNoteAction(
    val coordinate: Coordinate
): MapAction {
    override fun toString(): String = "CreateNote(coordinate=$coordinate)"
}
