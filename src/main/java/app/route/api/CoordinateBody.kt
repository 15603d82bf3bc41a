package app.route.api

// A point sent to the server as lat/lng.
data class CoordinateBody(
    val lat: Double,
    val lng: Double
)
