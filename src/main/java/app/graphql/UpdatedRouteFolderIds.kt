/*
 * Holds the ids of deleted folders and the ids of the folders returned.
 */
package app.graphql

data class UpdatedRouteFolderIds(
    val deletedFolderIds: List<Int>,
    val folderIds: List<Int>,
)
