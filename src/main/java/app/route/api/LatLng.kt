package app.route.api

// Coordinate of a stop in a route to create.
data class LatLng(
    val lat: Double,
    val lng: Double
)
