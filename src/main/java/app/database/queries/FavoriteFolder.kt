package app.database.queries

/**
 * Row of `favorite_folder`: links a favorite marker to one of the user's folders.
 */
data class FavoriteFolder(
    val markerId: Int,
    val folderId: Long,
)
