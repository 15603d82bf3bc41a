package app.graphql

import com.apollographql.apollo.api.Query


/**
 * Result wrapper for the updated-route-ids query.
 */
data class GetUpdatedRouteIdsData(
    val getUpdatedRouteIds: GetUpdatedRouteIds,
) : Query.Data {
    // Printed under the operation's generic data name.
    override fun toString(): String = "Data(getUpdatedRouteIds=$getUpdatedRouteIds)"
}
