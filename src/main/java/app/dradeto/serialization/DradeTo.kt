package app.dradeto.serialization

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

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
@Serializable(with = DradeToSerializer::class)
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

  // Used by the serializer: every one of the twelve fields must have been decoded.
  constructor(
    seen: Int,
    id: String?,
    recordedRouteId: Int?,
    travelLengthMeters: Int,
    name: String?,
    description: String?,
    isHazmat: Boolean,
    syncStatus: DradeToSyncStatus?,
    polyline: String?,
    stops: List<DradeToStop>?,
    notes: List<DradeToNote>?,
    createdAt: Long,
    updatedAt: Long,
  ) : this(
    id = checkSeenFields(seen, id)!!,
    recordedRouteId = recordedRouteId,
    travelLengthMeters = travelLengthMeters,
    name = name!!,
    description = description!!,
    isHazmat = isHazmat,
    syncStatus = syncStatus!!,
    polyline = polyline!!,
    stops = stops!!,
    notes = notes!!,
    createdAt = createdAt,
    updatedAt = updatedAt,
  )

  /**
   * Extension functions are declared on DradeTo.Companion; the serializer reads the element
   * serializers of the enum and list fields here, at their element indexes.
   */
  companion object {
    val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      null, null, null, null, null, null,
      lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<DradeToSyncStatus>() },
      null,
      lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<DradeToStop>>() },
      lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<DradeToNote>>() },
      null, null
    )

    // 0xfff: all twelve elements are required.
    @OptIn(InternalSerializationApi::class)
    private fun checkSeenFields(seen: Int, id: String?): String? {
      if (0xfff != (seen and 0xfff)) {
        throwMissingFieldException(seen, 0xfff, DradeToSerializer.descriptor)
      }
      return id
    }
  }
}
