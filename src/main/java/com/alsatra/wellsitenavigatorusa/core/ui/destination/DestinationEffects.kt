package com.alsatra.wellsitenavigatorusa.core.ui.destination

import app.util.sentinel.RouteListAction
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel

// Passes every effect of the view model, together with its current state, to onEffect
suspend inline fun collectDestinationEffects(
    viewModel: BaseViewModel<*>,
    noinline onEffect: suspend (state: ScreenState, action: RouteListAction) -> Unit,
) {
    // Never returns normally: collecting a SharedFlow only ends by cancellation. onEffect is
    // noinline because it is captured by the collector lambda.
    viewModel.effectFlow
        .collect { action -> onEffect(viewModel.stateFlow.value, action) }
}
