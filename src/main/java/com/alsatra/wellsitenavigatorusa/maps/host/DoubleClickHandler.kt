/*
 * Callback that forwards a double-pressed point to onDoubleClick inside a coroutine launched in
 * viewModelScope, which is cancelled when the ViewModel is cleared.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

class DoubleClickHandler(private val receiver: MapViewModel) : (WellsitePoint) -> Unit {
    override fun invoke(pressPoint: WellsitePoint) {
        receiver.viewModelScope.launch {
            receiver.onDoubleClick(pressPoint)
        }
    }
}
