/*
 * Holds an identifier, leg and step indices, and an optional bearing, last on-route location and
 * target stop index.
 */
package app.route.api

import com.apollographql.apollo.api.Optional

data class RerouteInput (

    val uuid: String,

    val navBearing: Optional<Double?>,

    val legIndex: Int ,

    val stepIndex : Int,

    val lastOnRouteLocation : Optional<CoordinateBody?>,

    val targetStopIndex: Optional<Int?>

)
