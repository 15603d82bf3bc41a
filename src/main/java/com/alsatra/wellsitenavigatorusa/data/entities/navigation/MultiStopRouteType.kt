/*
 * Multi-stop route-type options, where value holds the snake_case string form of each option.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

enum class MultiStopRouteType(val value: String) {
    CUSTOM_STOPS(value = "custom_stops"),
    OPTIMAL_ROUTE(value = "optimal_route"),
    OPTIMAL_ROUTE_FIXED_DESTINATION(value = "optimal_route_fixed_destination"),
}
