/*
 * Marker carrying a note to save. Its toString prints as SaveNote, the same text SaveNoteAction
 * uses.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote

data class SaveNoteEvent(val note: DradeToNote): ControllerMarker {
    override fun toString(): String = "SaveNote(note=$note)"
}
