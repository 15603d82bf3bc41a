package app.graphql

import com.apollographql.apollo.api.Query

/**
 * Data of the Route query; route is null when the server finds no such route.
 */
data class RouteResponse(
    val route: Route?
) : Query.Data
