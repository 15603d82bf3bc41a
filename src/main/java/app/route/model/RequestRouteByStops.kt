package app.route.model

import com.alsatra.wellsitenavigatorusa.domain_model.route.TransportMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a request to get a route between exactly two stops,
 * the first of which is the current location.
 *
 * @property generatedId The generated ID for the route.
 *   If not provided, defaulted to `null`.
 * @property stops The list of stops for the route.
 * @property profileId The optional profile ID.
 * @property transportMode The transport mode to use for the route.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.domain_model.route.RequestRouteByStops")
data class RequestRouteByStops(
    val generatedId: String? = null,
    val stops: List<NavigationStop>,
    val profileId: Int?,
    val transportMode: TransportMode
) {
    /**
     * Creates a request without a profile ID.
     */
    constructor(generatedId: String?, stops: List<NavigationStop>, transportMode: TransportMode) :
        this(generatedId, stops, null, transportMode)

    /**
     * These checks run for both constructors, so an invalid request fails with
     * IllegalArgumentException when it is built.
     */
    init {
        // The size test comes first and && short-circuits, so an empty or one-stop list throws
        // IllegalArgumentException instead of IndexOutOfBoundsException.
        require(stops.size == 2 && stops[0].isCurrentLocation) {
            "RequestRouteByStops must have exactly 2 stops, with the first stop being the current location."
        }

        // The current-location stop is checked too, and the first invalid stop stops the loop.
        stops.forEach { stop ->
            require(stop.coordinate.isValid()) {
                // This message block only runs when validation fails.
                val lat = stop.coordinate.lat
                val lon = stop.coordinate.lon
                "Invalid coordinate for stop '${stop.name}': lat=$lat, lon=$lon"
            }
        }
    }
}
