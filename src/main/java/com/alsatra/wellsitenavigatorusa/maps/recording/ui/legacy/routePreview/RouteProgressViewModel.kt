/*
 * Route progress view model built on the shared base view model. It passes the saved state handle
 * to the base view model and supplies a default initial state.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.routePreview

import androidx.lifecycle.SavedStateHandle

import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.routePreview.contract.RouteProgressState

class RouteProgressViewModel(savedStateHandle: SavedStateHandle) :
    BaseViewModel<RouteProgressState>(savedStateHandle) {
    /**
     * Builds a new, all-default RouteProgressState on each call.
     */
    override fun currentState(): RouteProgressState {
        return RouteProgressState()
    }
}
