/*
 * A cached route entry with an Int key plus a generated String id.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus

/**
 * Overrides id, route and downloadStaus from LocalRouteCacheEntry, while lastUsedAt and
 * generatedId belong to this type only.
 */
data class LocalRoutesCache(
    override val id: Int,
    val generatedId: String,
    override val route: LocalRoute,
    val lastUsedAt: Long,
    override val downloadStaus: LocalRouteCacheDownloadStatus
) : LocalRouteCacheEntry
