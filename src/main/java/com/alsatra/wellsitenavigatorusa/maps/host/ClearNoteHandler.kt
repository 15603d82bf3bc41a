/*
 * Zero-argument callback that calls onClearNote on the held MapViewModel directly.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

class ClearNoteHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onClearNote()
        }
    }
}
