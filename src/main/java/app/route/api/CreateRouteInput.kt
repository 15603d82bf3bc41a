/*
 * Holds a user ID, a mutable ArrayList of stop inputs and a platform value.
 */
package app.route.api

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RoutePlatform

data class CreateRouteInput (
    val userId: Int,
    val stops: ArrayList<RouteStopsInput>,
    val platform: RoutePlatform
)
