package app.database.queries

/**
 * Row of `lat_lng_recents`: a coordinate a user searched for; id 0 lets SQLite assign one.
 */
data class LatLngRecent(
    val id: Int,
    val userId: Int,
    val latitude: Double,
    val longitude: Double,
)
