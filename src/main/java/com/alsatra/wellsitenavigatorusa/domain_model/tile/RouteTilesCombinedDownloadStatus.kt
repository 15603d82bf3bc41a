/*
 * Combined tile download states for a route; unlike RouteTilesDownloadStatus, it includes
 * NOT_DOWNLOADED.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.tile

enum class RouteTilesCombinedDownloadStatus {
    NOT_DOWNLOADED,
    QUEUED,
    PAUSED,
    DOWNLOADING,
    PARTIALLY_DOWNLOADED,
    DOWNLOADED,
    FAILED;

    companion object
}
