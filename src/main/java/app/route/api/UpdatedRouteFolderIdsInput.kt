/*
 * Pairs an integer folder ID with a lastUpdatedAt value kept as a plain String.
 */
package app.route.api

data class UpdatedRouteFolderIdsInput (

    val folderId: Int,

    val lastUpdatedAt: String

)
