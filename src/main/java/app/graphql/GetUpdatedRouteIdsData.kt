package app.graphql


/**
 * Result wrapper for the updated-route-ids query.
 */
data class GetUpdatedRouteIdsData(
    val getUpdatedRouteIds: GetUpdatedRouteIds,
) : QueryData {
    // Printed under the operation's generic data name.
    override fun toString(): String = "Data(getUpdatedRouteIds=$getUpdatedRouteIds)"
}
