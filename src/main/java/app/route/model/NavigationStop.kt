package app.route.model

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import kotlinx.serialization.KSerializer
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
	val source: @Serializable(with = NavigationStopSourceSerializer::class) NavigationStopSourceType? = null,
	val name: String,
	val id: String? = null,
)

/** NavigationStopSourceType is a Java interface, so its stops name the sealed serializer that its companion builds. */
@Suppress("UNCHECKED_CAST")
object NavigationStopSourceSerializer :
	KSerializer<NavigationStopSourceType> by (NavigationStopSourceCompanion.INSTANCE.serializer() as KSerializer<NavigationStopSourceType>)
