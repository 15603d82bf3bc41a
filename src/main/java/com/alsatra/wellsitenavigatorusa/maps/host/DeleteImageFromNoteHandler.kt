/*
 * Zero-argument callback that calls deleteImageFromNote on the held MapViewModel directly.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

class DeleteImageFromNoteHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            deleteImageFromNote()
        }
    }
}
