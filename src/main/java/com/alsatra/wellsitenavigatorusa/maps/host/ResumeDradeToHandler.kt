/*
 * Zero-argument callback that runs the onResumeDradeToClicked extension from the controller
 * package on the held MapViewModel within viewModelScope.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.onResumeDradeToClicked
import kotlinx.coroutines.launch

class ResumeDradeToHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.onResumeDradeToClicked()
        }
    }
}
