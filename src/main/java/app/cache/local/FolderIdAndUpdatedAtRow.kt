package app.cache.local

/**
 * A route folder's id and the time it was last updated, as the folder sync compares them.
 */
data class FolderIdAndUpdatedAtRow(
    val id: Long,
    val updatedAt: Long,
)
