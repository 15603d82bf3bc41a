/*
 * Forwards the isVisible flag unchanged to onSetSkipStopsBottomSheetVisibility inside a coroutine
 * launched in viewModelScope, one per invocation.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SkipStopsVisibilityHandler(private val receiver: MapViewModel) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        receiver.viewModelScope.launch {
            receiver.onSetSkipStopsBottomSheetVisibility(isVisible)
        }
    }
}
