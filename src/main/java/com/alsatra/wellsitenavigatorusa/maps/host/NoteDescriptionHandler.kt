package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Forwards the edited note text as is; empty strings are passed on too.
 */
class NoteDescriptionHandler(private val receiver: MapViewModel) : (String) -> Unit {
    override fun invoke(description: String) {
        with(receiver) {
            onNoteDescriptionChanged(description)
        }
    }
}
