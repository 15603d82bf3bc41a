/*
 * Runs the controller package's onResumeNavigationClicked extension against the held MapViewModel
 * in a coroutine launched in viewModelScope, one coroutine per invocation.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.onResumeNavigationClicked
import kotlinx.coroutines.launch

class ResumeNavigationHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.onResumeNavigationClicked()
        }
    }
}
