/*
 * Holds one location row tied to a user and layer, with coordinates and text.
 */
package app.database.queries

data class DatabaseLocationRecent(
  val id: Int,
  val userId: Int,
  val layerId: String,
  val locationId: Int,
  val latitude: Double,
  val longitude: Double,
  val name: String,
  val description: String,
)
