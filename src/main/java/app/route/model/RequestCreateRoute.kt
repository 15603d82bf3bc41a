package app.route.model

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a request to create a route with navigation stops.
 *
 * @property stops The list of navigation stops for the route.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.domain_model.route.RequestCreateRoute")
data class RequestCreateRoute(
	val id: Int?,
	val stops: List<NavigationStop>,
	val userLocation: Coordinate?,
) {
	// New routes are created without an id.
	constructor(stops: List<NavigationStop>, userLocation: Coordinate?) : this(null, stops, userLocation)
}
