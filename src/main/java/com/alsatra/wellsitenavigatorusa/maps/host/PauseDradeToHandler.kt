/*
 * Zero-argument callback that launches the onPauseDradeToClicked extension, imported from the
 * controller package, on the held MapViewModel within viewModelScope.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.onPauseDradeToClicked
import kotlinx.coroutines.launch

class PauseDradeToHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.onPauseDradeToClicked()
        }
    }
}
