/*
 * Holds one row of the markers table; the integer id is the only non-nullable column.
 */
package app.database.queries

data class DatabaseMarker(
    val id: Int,
    val latitude: Double?,
    val longitude: Double?,
    val geoHash: String?,
    val stateId: String?,
    val name: String?,
    val apiNum: String?,
    val status: String?,
    val entrance: String?,
    val county: String?
)
