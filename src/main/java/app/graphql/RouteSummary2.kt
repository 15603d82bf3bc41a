/*
 * Holds one route listed in RoutesResult.data, with its folders as Folder2 values and its stops
 * reduced to RouteId values. createdAt and updatedAt stay untyped as Any, and toString prints the
 * route under the name Data1.
 */
package app.graphql

import app.route.api.RouteId
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RouteType

data class RouteSummary2(
    val id: Int,
    val name: String,
    val description: String?,
    val createdAt: Any,
    val updatedAt: Any,
    val travelLengthMeters: Int,
    val isRecorded: Boolean,
    val hazmatProfileId: Int?,
    val routeType: RouteType?,
    val folders: List<Folder2>?,
    val stops: List<RouteId>?
) {
    override fun toString(): String =
        "Data1(id=$id, name=$name, description=$description, createdAt=$createdAt, updatedAt=$updatedAt, " +
            "travelLengthMeters=$travelLengthMeters, isRecorded=$isRecorded, hazmatProfileId=$hazmatProfileId, " +
            "routeType=$routeType, folders=$folders, stops=$stops)"
}
