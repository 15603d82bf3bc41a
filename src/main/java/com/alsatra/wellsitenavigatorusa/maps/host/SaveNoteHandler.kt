package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper for the save note action in the note editor.
 */
class SaveNoteHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onSaveNote()
        }
    }
}
