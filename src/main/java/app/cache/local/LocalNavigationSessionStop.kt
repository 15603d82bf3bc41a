/*
 * Holds one stop of a navigation session as a serializable value; isCurrentLocation defaults to
 * false when omitted.
 */
package app.cache.local

import kotlinx.serialization.Serializable

@Serializable
data class LocalNavigationSessionStop(
	val index: Int,
	val name: String,
	val latitude: Double,
	val longitude: Double,
	val id: Int?,
	val type: String,
	val isCurrentLocation: Boolean = false
)
