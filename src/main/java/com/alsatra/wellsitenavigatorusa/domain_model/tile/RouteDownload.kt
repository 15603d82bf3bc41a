package com.alsatra.wellsitenavigatorusa.domain_model.tile

/**
 * The map-tile download of one route, as the stored record (app.cache.local.LocalRouteTilesDownload)
 * reads: how far it got, its state, why it was started, the counts per tile type and, for a failed
 * download, why it failed.
 */
data class RouteDownload(
    val routeId: String,
    val progress: Int,
    val status: RouteTilesDownloadStatus,
    val type: RouteTilesDownloadType,
    val tileTypeDownloadResults: List<RouteTileDescriptor>?,
    val failureReason: DownloadFailureReason?,
    /** How often the download was tried; the stored record has no such column, so it reads 0. */
    val attempts: Int = 0,
)

/** The same record under the name the tile repository's mappers give it. */
typealias RouteTilesDownload = RouteDownload
