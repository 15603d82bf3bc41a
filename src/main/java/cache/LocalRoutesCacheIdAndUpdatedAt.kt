package cache

/**
 * A cached route's id and the time it was last updated, as read from LocalRoutesCache.
 */
data class LocalRoutesCacheIdAndUpdatedAt(
    val id: Int,
    val updatedAt: Long,
)
