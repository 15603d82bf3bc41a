package app.graphql

import com.apollographql.apollo.api.Query


/**
 * Result wrapper for the folder-id query.
 */
data class UpdatedRouteFolderIdsData(
    val updatedRouteFolderIds: UpdatedRouteFolderIds,
) : Query.Data {
    // Printed under the operation's generic data name.
    override fun toString(): String = "Data(updatedRouteFolderIds=$updatedRouteFolderIds)"
}
