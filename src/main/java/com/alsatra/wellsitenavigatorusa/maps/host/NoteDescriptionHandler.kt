/*
 * Callback that passes edited note description text to onNoteDescriptionChanged inside a
 * viewModelScope coroutine; the string is forwarded unchanged, even when empty.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NoteDescriptionHandler(private val receiver: MapViewModel) : (String) -> Unit {
    override fun invoke(description: String) {
        receiver.viewModelScope.launch {
            receiver.onNoteDescriptionChanged(description)
        }
    }
}
