/*
 * Action carrying a note to save. Its toString prints as SaveNote, the same form as SaveNoteEvent.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote

data class SaveNoteAction(val note: DradeToNote) : ControllerAction {
    override fun toString(): String = "SaveNote(note=$note)"
}
