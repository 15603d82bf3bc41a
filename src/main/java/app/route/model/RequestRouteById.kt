package app.route.model

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a request to get a route using a stored route's ID.
 *
 * @property routeId The ID of the route to be requested.
 * @property location The optional current location of the user. Can be `null`.
 * @property name An optional custom name for the route. Can be `null`.
 * @property description An optional custom description for the route. Can be `null`.
 * @property canNavigate A flag indicating whether the route can be navigated.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.domain_model.route.RequestRouteById")
data class RequestRouteById(
    val routeId: Int,
    val location: Coordinate?,
    val name: String?,
    val description: String?,
    val canNavigate: Boolean
)
