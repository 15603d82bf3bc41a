package app.cache.local

/**
 * Row of `LocalRouteToFolderMapping`: a route summary filed in a route folder.
 */
data class LocalRouteToFolderMapping(
    val routeId: Long,
    val folderId: Long,
)
