/*
 * Zero-argument callback that calls addNote on the held MapViewModel directly.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

class AddNoteHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            addNote()
        }
    }
}
