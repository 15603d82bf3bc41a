package geo

/**
 * A position of the device: latitude and longitude in degrees, and its bearing in degrees (0 when
 * unknown).
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
    val bearing: Float = 0f
)
