/*
 * Cancels every route tile download that is queued, paused or downloading, inside
 * dispatcherProvider.runCatchingOnDefault. It finds the affected route ids, deletes the matching
 * download records and their route-to-tile mappings, then resets those routes' download statuses
 * through the routes repository cast to RoutesRepositoryImpl.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class ClearRouteTileDownloadsOnLogoutUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val routesRepository: RouteListener,
    private val dispatcherProvider: com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider,
) {
    suspend operator fun invoke(): AppResult<Unit> = dispatcherProvider.runCatchingOnDefault {

        // Only these three statuses are cleared; downloads in any other status stay.
        val activeStatuses = listOf(
            RouteTilesDownloadStatus.QUEUED,
            RouteTilesDownloadStatus.PAUSED,
            RouteTilesDownloadStatus.DOWNLOADING,
        )

        // Read before the delete so the mapping and status steps still know which routes were
        // affected.
        val routeIds = tileRepository.getRouteIdsByDownloadStatuses(activeStatuses)
        // With no active downloads, returns success without touching either repository.
        if (routeIds.isEmpty()) return@runCatchingOnDefault AppResult.Success(Unit)

        tileRepository.deleteRouteTilesDownloadsByStatuses(activeStatuses)

        tileRepository.deleteRouteToTileMappingsByRouteIds(routeIds)

        (routesRepository as RoutesRepositoryImpl).resetDownloadStatusesForRoutes(routeIds)
        AppResult.Success(Unit)
    }
}
