package com.alsatra.wellsitenavigatorusa.domain_model.tile

import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus

/** The outcome of a route's tile download: its status and the counts per tile type. */
data class RouteDownloadResult(
    val status: RouteDownloadStatus,
    val results: Map<TileType, TileDescriptorCounts>
)
