package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog as AppLogger
import result.Result2
import result.Success

class PauseAllDownloadingRoutesUseCase(
    private val updateRouteTilesDownloadStatusUseCase: UpdateRouteTilesDownloadStatusUseCase,
    private val tileRepository: TileRepositoryImpl
) {

    /**
     * Moves every route currently in DOWNLOADING to PAUSED and returns Success(Unit), even when
     * there are none.
     */
    suspend operator fun invoke(): Result2 {
        return withContext(Dispatchers.Default) {
            val downloadingRoutes = tileRepository
                .getAllRouteTilesDownloadsByStatus(RouteTilesDownloadStatus.DOWNLOADING)

            AppLogger.logInfo(
                "PauseAllDownloadingRoutesUseCase",
                "invoke: Found ${downloadingRoutes.size} routes in DOWNLOADING status"
            )

            // Routes are paused one at a time through the status use case rather than the
            // repository directly. If one update throws, the routes after it stay DOWNLOADING.
            downloadingRoutes.forEach { route ->
                updateRouteTilesDownloadStatusUseCase(
                    routeId = route.id,
                    status = RouteTilesDownloadStatus.PAUSED
                )
            }

            // The count is the number of routes found, not a tally of confirmed updates.
            AppLogger.logInfo(
                "PauseAllDownloadingRoutesUseCase",
                "invoke: Successfully paused ${downloadingRoutes.size} routes"
            )

            Success(Unit)
        }
    }
}
