/*
 * Holds a route id and its last-update timestamp string for a query input.
 */
package app.route.api

data class GetUpdatedRouteIdsInput(
    val routeId: Int,
    val lastUpdatedAt: String
)
