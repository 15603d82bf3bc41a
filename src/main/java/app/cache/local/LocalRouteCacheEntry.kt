package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus

/**
 * A cached route row of one of the three route caches (multi-stop, single-stop, user-location
 * leg); the id is an Int or a String depending on the cache.
 */
interface LocalRouteCacheEntry {
    val id: Any
    val route: LocalRoute
    val downloadStaus: LocalRouteCacheDownloadStatus

    val downloadStatus: LocalRouteCacheDownloadStatus
        get() = downloadStaus
}
