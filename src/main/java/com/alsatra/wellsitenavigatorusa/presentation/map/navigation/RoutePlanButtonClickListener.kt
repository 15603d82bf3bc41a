/*
 * Dispatches the route plan screen's buttons by buttonType: 0 picks custom stops, 1 opens the
 * add-location tabs through appHelper, and any other value picks an optimal route.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.view.View
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.MultiStopRouteType

class RoutePlanButtonClickListener(
    private val target: RoutePlanFragment,
    private val buttonType: Int
) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (buttonType) {
            0 -> target.selectRouteType(MultiStopRouteType.CUSTOM_STOPS)
            1 -> {
                target.viewModel.appHelper.value = ActionRoutePlanToAddLocationTabs()
            }

            else -> {
                // An unset hazmat flag counts as off and gives the plain optimal route.
                val hazmatEnabled = target.routeWaypointsViewModel.hazmatEnabled.value ?: false
                target.selectRouteType(if (hazmatEnabled) MultiStopRouteType.OPTIMAL_ROUTE_FIXED_DESTINATION
                else MultiStopRouteType.OPTIMAL_ROUTE)
            }
        }
    }
}
