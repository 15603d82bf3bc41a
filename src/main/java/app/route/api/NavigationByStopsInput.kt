package app.route.api

import com.bumptech.glide.c_2
import optional.InputValue

/**
 * Stops are always required; profileId and transportMode may be left absent.
 */
data class NavigationByStopsInput (

    // ​The route stops.
    val stops: ArrayList<DeprecatedNavigationStop>,

    val profileId: c_2<Int>,

    // Indicates the means of transportation used to perform the route.​
    val transportMode: InputValue<DeprecatedNavigationTransportMode>


)
