/*
 * Zero-argument callback that launches the controller package's onReturnToRouteClicked extension
 * on the MapViewModel within viewModelScope, tied to its lifetime.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.onReturnToRouteClicked
import kotlinx.coroutines.launch

class ReturnToRouteHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.onReturnToRouteClicked()
        }
    }
}
