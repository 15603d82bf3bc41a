/*
 * Holds a route result with travel time, length, stops, preview line, notes and reroute status.
 * Every field is nullable, so any of them may be absent.
 */
package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIRerouteRejectionReason

data class Navigation(
    val travelTimeSeconds: Int?,
    val travelLengthMeters: Int?,
    val stops: List<RouteStopResponse>?,
    val preview: Preview3?,
    val notes: List<Note3>?,
    val instructions: Any?,
    val connections: List<List<List<Double>>>?,
    val hasRouteToFirstStop: Boolean?,
    val uuid: String?,
    val rerouted: Boolean?,
    val reason: APIRerouteRejectionReason?,
)
