package app.route.model

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a request to re-route.
 *
 * @property location The current location for re-routing.
 * @property stops The list of navigation stops for the route.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.domain_model.route.RequestReRoute")
data class RequestReRoute(
	val location: Coordinate,
	val lastOnRouteLocation: Coordinate,
	val navBearing: Int,
	val legIndex: Int,
	val stepIndex: Int,
	val targetStopIndex: Int,
	val uuid: String,
	val routeId: Int?,
	val stops: List<NavigationStop>,
)
