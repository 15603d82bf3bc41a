package app.route.api

// Selects one route of a user (GraphQL APIRouteInput).
data class RouteInput(
    val userId: Int,
    val id: Int
)
