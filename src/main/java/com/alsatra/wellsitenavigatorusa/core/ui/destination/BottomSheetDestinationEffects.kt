package com.alsatra.wellsitenavigatorusa.core.ui.destination

import app.util.sentinel.RouteListAction
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel

// Passes every effect of the view model to onEffect
suspend inline fun collectBottomSheetEffects(
    viewModel: BaseViewModel<*>,
    crossinline onEffect: suspend (action: RouteListAction) -> Unit,
) {
    // Suspends for as long as the caller's coroutine lives, since a SharedFlow never completes.
    viewModel.effectFlow.collect {
        onEffect(it)
    }
}
