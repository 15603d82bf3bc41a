package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan

import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlan

/**
 * A route being recorded: its planned stops, the name and description the user gave it, and
 * whether it is planned for a trip.
 */
data class RecordRoutePlan(
    val routePlan: RoutePlan,
    val name: String,
    val description: String,
    val planForTrip: Boolean
) {
    companion object {
        /** The same recording with [routePlan] as its stops. */
        fun copyWithRoutePlan(recordRoutePlan: RecordRoutePlan, routePlan: RoutePlan): RecordRoutePlan =
            recordRoutePlan.copy(routePlan = routePlan)
    }
}
