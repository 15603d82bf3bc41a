/*
 * Tracks whether a route cache is missing, complete, or partially downloaded.
 */
package com.alsatra.wellsitenavigatorusa.core.database.entities

enum class LocalRouteCacheDownloadStatus {
    NOT_DOWNLOADED,
    DOWNLOADED,
    PARTIALLY_DOWNLOADED
}
