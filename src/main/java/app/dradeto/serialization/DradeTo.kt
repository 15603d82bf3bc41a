package app.dradeto.serialization

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus
import kotlinx.serialization.Serializable

/**
 * Represents a recorded route.
 * @property id Unique identifier for the route recording.
 * @property recordedRouteId Optional identifier for the route, may be null unless syncStatus is SYNCED.
 * @property travelLengthMeters The length of the route in meters.
 * @property name The name of the route recording.
 * @property description The description of the route recording.
 * @property isHazmat Indicates if the route is for hazardous materials.
 * @property syncStatus The synchronization status of the route recording.
 * @property polyline The polyline of the route.
 * @property stops The list of stops along the route.
 * @property notes The list of notes associated with the route recording.
 * @property createdAt The timestamp when the route recording was created.
 * @property updatedAt The timestamp when the route recording was last updated.
 * @throws IllegalArgumentException if recordedRouteId is null and syncStatus is SYNCED.
 */
@Serializable
data class DradeTo constructor(
  val id: String,
  val recordedRouteId: Int?,
  val travelLengthMeters: Int,
  val name: String,
  val description: String,
  val isHazmat: Boolean,
  val syncStatus: DradeToSyncStatus,
  val polyline: String,
  val stops: List<DradeToStop>,
  val notes: List<DradeToNote>,
  val createdAt: Long,
  val updatedAt: Long,
) {
  /**
   * Runs on every construction, including deserialization, so a decoded SYNCED recording without
   * recordedRouteId fails with IllegalArgumentException instead of producing an invalid object.
   * Any other status accepts a null id.
   */
  init {
    require(!(syncStatus == DradeToSyncStatus.SYNCED && recordedRouteId == null)) {
      "recordedRouteId should not be null when syncStatus is SYNCED"
    }
  }

  /**
   * Left empty so extension functions can be declared on DradeTo.Companion.
   */
  companion object
}
