package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload

/** A route's tile download as the download controller and its filters see it: the stored record. */
typealias RouteDownloadState = RouteDownload

/** The route ids whose downloads failed and those that finished, accumulated over all emissions. */
data class RouteDownloadStateData(
    val failedDownloads: List<String>,
    val successfulDownloads: List<String>,
)
