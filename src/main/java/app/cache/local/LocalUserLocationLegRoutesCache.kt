/*
 * Caches one route leg for the user's location, with a generated id and a last-use time. It
 * exposes downloadStatus as a read-only view of downloadStaus.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus

data class LocalUserLocationLegRoutesCache(
    override val id: Int,
    val generatedId: String,
    override val route: LocalRoute,
    val lastUsedAt: Long,
    override val downloadStaus: LocalRouteCacheDownloadStatus
): LocalRouteCacheEntry {
    override val downloadStatus: LocalRouteCacheDownloadStatus
        get() = this.downloadStaus
}
