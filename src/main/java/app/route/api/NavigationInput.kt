package app.route.api

import com.bumptech.glide.c_2
import optional.Absent

/**
 * Every field defaults to Absent, so callers set only the routing mode they use.
 */
@Suppress("PropertyName")
data class NavigationInput(

    // The route found by route ID.
    val byId : c_2<NavigationByIdInput> = Absent,


    // The route found by stops.
    val byStops: c_2<NavigationByStopsInput> = Absent,


    val location: c_2<NavigationByLocationInput> = Absent,


    // Realtime reroutes.
    val reroute: c_2<RerouteInput> = Absent

)
