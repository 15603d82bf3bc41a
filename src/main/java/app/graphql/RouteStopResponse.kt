package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APINavigationStopType

/**
 * One stop of a navigation answer; coordinates are [lon, lat]. Name and type may be absent.
 */
data class RouteStopResponse(
    val name: String?,
    val coordinates: List<Double>,
    val active: Boolean,
    val type: APINavigationStopType?,
)
