package app.route.api

import com.bumptech.glide.c_2
import optional.InputValue

/**
 * Leg, step and uuid are required; bearing, target stop and location are optional.
 */
data class RerouteInput (

    val uuid: String,

    val navBearing: InputValue<Double?>,

    val legIndex: Int ,

    val stepIndex : Int,

    val lastOnRouteLocation : c_2<APINavigationCoordinate>,

    val targetStopIndex: InputValue<Int?>

)
