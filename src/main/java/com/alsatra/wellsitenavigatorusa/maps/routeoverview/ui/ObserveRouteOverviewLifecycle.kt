package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Runs the view model's init each time the lifecycle reaches STARTED
internal suspend fun observeRouteOverviewLifecycle(
    lifecycleOwner: LifecycleOwner,
    viewModel: RouteOverviewViewModel
) {
    // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and relaunches it
    // on the next start. Init therefore runs again on every return to the foreground.
    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        initRouteOverview(viewModel, this)
    }
}
