/*
 * Holds the ids of deleted routes and the ids of routes returned.
 */
package app.graphql

data class GetUpdatedRouteIds(
    val deletedRouteIds: List<Int>,
    val routeIds: List<Int>,
)
