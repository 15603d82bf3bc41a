/*
 * Passes a new left padding value unchanged to onLeftPaddingUpdated inside a coroutine launched in
 * the ViewModel's viewModelScope.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LeftPaddingHandler(private val receiver: MapViewModel) : (Int) -> Unit {
    override fun invoke(padding: Int) {
        receiver.viewModelScope.launch {
            receiver.onLeftPaddingUpdated(padding)
        }
    }
}
