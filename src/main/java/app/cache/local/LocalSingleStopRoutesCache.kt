/*
 * A cached single-stop route keyed directly by a String id.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus

/**
 * Unlike LocalRoutesCache, the id itself is a String and there is no generatedId.
 */
data class LocalSingleStopRoutesCache(
    override val id: String,
    override val route: LocalRoute,
    val lastUsedAt: Long,
    override val downloadStaus: LocalRouteCacheDownloadStatus
) : LocalRouteCacheEntry
