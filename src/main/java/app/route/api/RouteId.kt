package app.route.api

// Identifies one route by its id (GraphQL DeleteRouteByIdParams, and the id the server returns).
data class RouteId(
    val id: Int
)
