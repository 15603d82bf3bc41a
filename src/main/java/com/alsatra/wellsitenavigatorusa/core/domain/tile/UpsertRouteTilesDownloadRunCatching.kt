/*
 * Converts a domain RouteTilesDownload into its local database entity and writes it through the
 * repository's routeTilesDownloadDao. Each enum-typed field (status, type, tile type and failure
 * reason) is translated case by case to the same-named Local value by exhaustive when expressions.
 * The function returns Success(Unit) once insert returns.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDownloadFailureReason
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadType
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.DownloadFailureReason
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadType
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType

import app.cache.local.LocalRouteTilesDownload
import app.cache.local.LocalTileTypeDownloadSummary

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownload

/**
 * Any exception from insert propagates to the caller, because Success is returned only after
 * insert completes.
 */
suspend fun TileRepositoryImpl.upsertRouteTilesDownloadRunCatching(
    routeTilesDownload: RouteTilesDownload
): AppResult<Unit> {
    // routeId and progress are copied unchanged, so only the enum-typed fields need translation.
    this.routeTilesDownloadDao.insert(
        LocalRouteTilesDownload(
            routeId = routeTilesDownload.routeId,
            progress = routeTilesDownload.progress,
            status = when (routeTilesDownload.status) {
                // The when has no else branch, so adding a domain status without a matching case
                // fails to compile, which keeps the two enums in step.
                RouteTilesDownloadStatus.QUEUED -> LocalRouteTilesDownloadStatus.QUEUED
                RouteTilesDownloadStatus.DOWNLOADING -> LocalRouteTilesDownloadStatus.DOWNLOADING
                RouteTilesDownloadStatus.PAUSED -> LocalRouteTilesDownloadStatus.PAUSED
                RouteTilesDownloadStatus.DOWNLOADED -> LocalRouteTilesDownloadStatus.DOWNLOADED
                RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED -> LocalRouteTilesDownloadStatus.PARTIALLY_DOWNLOADED
                RouteTilesDownloadStatus.FAILED -> LocalRouteTilesDownloadStatus.FAILED
            },
            type = when (routeTilesDownload.type) {
                RouteTilesDownloadType.DOWNLOAD -> LocalRouteTilesDownloadType.DOWNLOAD
                RouteTilesDownloadType.UPDATE -> LocalRouteTilesDownloadType.UPDATE
                RouteTilesDownloadType.REROUTE -> LocalRouteTilesDownloadType.REROUTE
            },
            tileTypeDownloadResults = routeTilesDownload.tileTypeDownloadResults?.map {
                // Each summary keeps its counts as they are, e.g. 30 downloaded of 120 total, and
                // only its tile type is translated.
                LocalTileTypeDownloadSummary(
                    downloadedTiles = it.downloadedTiles,
                    totalTiles = it.totalTiles,
                    tileType = when (it.tileType) {
                        TileType.VECTOR -> LocalTileType.VECTOR
                        TileType.SATELLITE -> LocalTileType.SATELLITE
                        TileType.SENTINEL -> LocalTileType.SENTINEL
                    },
                )
            },
            failureReason = when (routeTilesDownload.failureReason) {
                // The subject is nullable, so this null branch is required for the when to be
                // exhaustive, and null maps straight to null.
                null -> null
                DownloadFailureReason.UNKNOWN -> LocalDownloadFailureReason.UNKNOWN
                DownloadFailureReason.OUT_OF_STORAGE -> LocalDownloadFailureReason.OUT_OF_STORAGE
                DownloadFailureReason.NETWORK_ERROR -> LocalDownloadFailureReason.NETWORK_ERROR
            },
        )
    )

    return AppResult.Success(Unit)
}
