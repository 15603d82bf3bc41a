/*
 * Describes a single route stop, serialized under the domain model's fully qualified serial name
 * so encoded data carries that name; a missing type falls back to COORDINATES.
 */
package app.route.model

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteStopType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.domain_model.route.RouteStop")
data class RouteStop(
    val order: Int,
    val name: String,
    val id: Int,
    val coordinate: Coordinate,
    val type: RouteStopType = RouteStopType.COORDINATES,
    val isCurrentLocation: Boolean,
)
