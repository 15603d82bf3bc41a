package app.graphql


/**
 * Result wrapper for the folder-id query.
 */
data class UpdatedRouteFolderIdsData(
    val updatedRouteFolderIds: UpdatedRouteFolderIds,
) : QueryData {
    // Printed under the operation's generic data name.
    override fun toString(): String = "Data(updatedRouteFolderIds=$updatedRouteFolderIds)"
}
