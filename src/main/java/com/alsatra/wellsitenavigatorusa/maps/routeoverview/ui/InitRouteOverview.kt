/*
 * Hands a lifecycle-bound coroutine scope to the view model's init step.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import kotlinx.coroutines.CoroutineScope

internal suspend fun initRouteOverview(viewModel: RouteOverviewViewModel, lifecycleScope: CoroutineScope) {
    viewModel.init(lifecycleScope)
}
