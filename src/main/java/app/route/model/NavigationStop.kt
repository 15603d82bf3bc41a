package app.route.model

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a navigation stop with necessary details.
 *
 * @property type The type of stop as defined in [StopType].
 * @property coordinate The geographic coordinates of the stop.
 * @property order The order of this stop within the list of navigation stops.
 * @property name The name of the navigation stop.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationStop")
data class NavigationStop(
	val type: StopType,
	val coordinate: Coordinate,
	val isCurrentLocation: Boolean = false,
	val order: Int,
	val source: NavigationStopSourceType? = null,
	val name: String,
	val id: String? = null,
)
