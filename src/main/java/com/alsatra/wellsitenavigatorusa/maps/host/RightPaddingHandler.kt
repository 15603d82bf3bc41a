/*
 * Passes a new right padding value, as given, to the onRightPaddingUpdated extension from the
 * controller package inside a viewModelScope coroutine.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.onRightPaddingUpdated
import kotlinx.coroutines.launch

class RightPaddingHandler(private val receiver: MapViewModel) : (Int) -> Unit {
    override fun invoke(padding: Int) {
        receiver.viewModelScope.launch {
            receiver.onRightPaddingUpdated(padding)
        }
    }
}
