package app.cache.local

/**
 * A stored route summary's id and the time it was last updated, as the route list sync compares
 * them.
 */
data class LocalRouteIdAndUpdatedAt(
    val id: Long,
    val updatedAt: Long,
)
