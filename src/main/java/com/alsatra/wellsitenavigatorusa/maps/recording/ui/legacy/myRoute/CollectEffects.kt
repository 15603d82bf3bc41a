/*
 * Collects the view model's effects and drops each one, suspending until the flow ends or is
 * cancelled.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.myRoute

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.collectEffects(viewModel: MyRoutesViewModel) {
    viewModel.effectFlow.collect { }
}
