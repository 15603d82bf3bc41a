/*
 * Wraps the view model's start-route action as a no-argument function object, so it can be passed
 * as a () -> Unit click callback.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.myRoute

private class StartRouteClickHandler(private val viewModel: MyRoutesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onStartRouteClicked()
    }
}
