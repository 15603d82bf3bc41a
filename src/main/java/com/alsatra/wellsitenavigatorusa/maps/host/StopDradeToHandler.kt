/*
 * Zero-argument callback that launches onStopDradeToClicked on the held MapViewModel in
 * viewModelScope.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StopDradeToHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.onStopDradeToClicked()
        }
    }
}
