/*
 * Builds a queued, UPDATE-type download request for a route, keyed by the string form of the route
 * id.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadType

import kotlinx.coroutines.CoroutineScope

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownload

suspend fun CoroutineScope.updateRouteTilesRunCatching(
    routeId: Int,
): AppResult<Unit> {
    val routeTilesDownload = RouteTilesDownload(
        routeId = routeId.toString(),
        timestamp = (System.currentTimeMillis() / 1000).toInt(),
        status = RouteTilesDownloadStatus.QUEUED,
        type = RouteTilesDownloadType.UPDATE,
    )

    TODO()
}
