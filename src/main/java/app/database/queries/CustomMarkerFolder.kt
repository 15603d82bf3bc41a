package app.database.queries

/**
 * Row of `custom_marker_folder`: places a custom marker in a folder at a position.
 */
data class CustomMarkerFolder(
    val markerId: Int,
    val folderId: Long,
    val order: Int,
)
