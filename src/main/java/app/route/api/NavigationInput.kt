package app.route.api

import com.apollographql.apollo.api.Optional

/**
 * Every field defaults to Absent, so callers set only the routing mode they use.
 */
@Suppress("PropertyName")
data class NavigationInput(

    // The route found by route ID.
    val byId : Optional<RouteIdInput?> = Optional.Absent,


    // The route found by stops.
    val byStops: Optional<NavigationByStopsInput?> = Optional.Absent,


    val location: Optional<CoordinateBody?> = Optional.Absent,


    // Realtime reroutes.
    val reroute: Optional<RerouteInput?> = Optional.Absent

)
