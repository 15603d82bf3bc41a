package app.dradeto.serialization

import kotlinx.serialization.Serializable

/**
 * Represents a stop in a route recording.
 *
 * @property id The unique identifier for the stop.
 * @property name The name of the stop.
 * @property latitude The latitude of the stop's location.
 * @property longitude The longitude of the stop's location.
 * @property isCurrentLocation Indicates if the stop location represents the user's current location.
 */
@Serializable(with = DradeToStopSerializer::class)
data class DradeToStop(
  val id: String,
  val name: String,
  val latitude: Double,
  val longitude: Double,
  val isCurrentLocation: Boolean = false
)
