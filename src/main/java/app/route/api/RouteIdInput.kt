package app.route.api

// Selects a route to navigate by its id.
data class RouteIdInput(
    val routeId: Int
)
