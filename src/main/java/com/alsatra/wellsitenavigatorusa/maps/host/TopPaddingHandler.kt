/*
 * Passes a new top padding value unchanged to onTopPaddingUpdated within a coroutine launched in
 * viewModelScope.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TopPaddingHandler(private val receiver: MapViewModel) : (Int) -> Unit {
    override fun invoke(padding: Int) {
        receiver.viewModelScope.launch {
            receiver.onTopPaddingUpdated(padding)
        }
    }
}
