/*
 * Zero-argument callback that launches the controller package's onSaveNote extension on the
 * MapViewModel within viewModelScope, one coroutine per call.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.onSaveNote
import kotlinx.coroutines.launch

class SaveNoteHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.onSaveNote()
        }
    }
}
