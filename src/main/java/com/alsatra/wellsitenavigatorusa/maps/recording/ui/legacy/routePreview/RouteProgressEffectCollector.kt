package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.routePreview

import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.routePreview.contract.RouteProgressState

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends for as long as effectFlow keeps emitting, so it should run in a scope that is cancelled
 * when the screen goes away.
 */
suspend fun CoroutineScope.routeProgressEffectCollector(
    viewModel: BaseViewModel<RouteProgressState>,
    viewModelInlined: RouteProgressViewModel
) {
    // Each effect emitted by the base view model is handed to the route progress view model
    viewModel.effectFlow.collect { effect ->
        viewModelInlined.handleEffect(effect)
    }
}
