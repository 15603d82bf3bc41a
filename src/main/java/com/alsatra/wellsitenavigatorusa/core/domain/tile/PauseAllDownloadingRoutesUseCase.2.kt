package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.domain.tile.Logging2
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes

class PauseAllDownloadingRoutesUseCase(
    private val updateRouteTilesDownloadStatusUseCase: UpdateRouteTilesDownloadStatusUseCase,
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val logger: Logging2 = Logging2.instance
) {
    /**
     * Pauses every route the repository reports as downloading and returns SuccessWithoutData,
     * whether or not any route was found.
     */
    suspend fun pauseAllDownloadingRoutes(): ResultTypes = dispatcherProvider.runCatchingOnDefault {
        val downloadingRouteIds = tileRepository.getDownloadingRoutes()

        // With no downloading routes, this returns early, so no status update is made and no debug
        // line is logged.
        if (downloadingRouteIds.isEmpty()) {
            return@runCatchingOnDefault ResultTypes.SuccessWithoutData
        }

        // Each update's returned ResultTypes is ignored, so one route failing to pause does not
        // stop the rest or change the overall result.
        downloadingRouteIds.forEach { routeId ->
            updateRouteTilesDownloadStatusUseCase.updateRouteTilesDownloadStatus(
                routeId,
                status = RouteTilesDownloadStatus.PAUSED
            )
        }

        // The count logged is the number of routes attempted, not the number confirmed paused.
        logger.logDebug(
            tag = this::class.java.simpleName,
            message = "pauseAllDownloadingRoutes: Paused ${downloadingRouteIds.size} routes"
        )

        ResultTypes.SuccessWithoutData
    }
}
