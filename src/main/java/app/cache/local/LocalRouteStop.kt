/*
 * Serializable stop of a local route, holding its position in the stop order, display name,
 * coordinates and kind.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteStopType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fills type with COORDINATES when the field is absent, and the serial name is the
 * entities-package class name, so polymorphic encoding uses it as the type discriminator.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteStop")
data class LocalRouteStop(
    val order: Int,
    val name: String,
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val type: LocalRouteStopType = LocalRouteStopType.COORDINATES,
    val isCurrentLocation: Boolean
)
