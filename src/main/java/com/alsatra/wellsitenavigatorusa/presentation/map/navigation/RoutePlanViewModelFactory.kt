/*
 * Builds a RoutePlanViewModel from the application instance and the given RouteWaypointsViewModel.
 * modelClass is never checked, so the result is cast to whatever type was requested.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication

@Suppress("UNCHECKED_CAST")
class RoutePlanViewModelFactory(private val routeWaypointsViewModel: RouteWaypointsViewModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return RoutePlanViewModel(
            app = WellsiteApplication.instance,
            routeWaypointsViewModel = routeWaypointsViewModel
        ) as T
    }
}
