/*
 * Possible states of a route tile download, from queued to downloaded or failed.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.tile

enum class RouteTilesDownloadStatus {
    QUEUED,
    PAUSED,
    DOWNLOADING,
    PARTIALLY_DOWNLOADED,
    DOWNLOADED,
    FAILED
}
