/*
 * Moves each route whose tile download is DOWNLOADING to PAUSED by handing every route to
 * UpdateRouteTilesDownloadStatusUseCase. invoke lists routes by status from the repository and
 * logs the count before and after through AppLog. pauseAllDownloadingRoutes instead reads route
 * ids from getDownloadingRoutes, returns early when there are none, and logs once through the
 * injected Logging2. In both paths the routes are updated one at a time, in list order.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog as AppLogger
import app.util.holder.AppResult as Result2
import app.util.holder.AppResult.Success
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.tile.Logging2
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class PauseAllDownloadingRoutesUseCase(
    private val updateRouteTilesDownloadStatusUseCase: UpdateRouteTilesDownloadStatusUseCase,
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val logger: Logging2 = Logging2.instance,
) {

    /**
     * The AppResult of each update is not inspected, so the method reaches Success(Unit) once the
     * loop ends. An exception thrown inside stops the remaining updates and propagates out of
     * withContext.
     */
    suspend operator fun invoke(): Result2<Unit> {
        return withContext(Dispatchers.Default) {
            val downloadingRoutes = tileRepository
                .getAllRouteTilesDownloadsByStatus(RouteTilesDownloadStatus.DOWNLOADING)

            AppLogger.logInfo(
                "PauseAllDownloadingRoutesUseCase",
                "invoke: Found ${downloadingRoutes.size} routes in DOWNLOADING status"
            )

            // For example, three DOWNLOADING routes give three sequential update calls, and both
            // log lines report 3.
            downloadingRoutes.forEach { route ->
                updateRouteTilesDownloadStatusUseCase(
                    routeId = route.routeId,
                    status = RouteTilesDownloadStatus.PAUSED
                )
            }

            AppLogger.logInfo(
                "PauseAllDownloadingRoutesUseCase",
                "invoke: Successfully paused ${downloadingRoutes.size} routes"
            )

            Success(Unit)
        }
    }

    suspend fun pauseAllDownloadingRoutes(): AppResult<*> = dispatcherProvider.runCatchingOnDefault {
        val downloadingRouteIds = tileRepository.getDownloadingRoutes()

        // With no downloading routes this returns before the loop and before logging, so no debug
        // line is written.
        if (downloadingRouteIds.isEmpty()) {
            return@runCatchingOnDefault AppResult.Success(Unit)
        }

        // Each route id goes to the runCatchingOnDefault variant of the status update rather than
        // its invoke.
        downloadingRouteIds.forEach { routeId ->
            updateRouteTilesDownloadStatusUseCase.updateRouteTilesDownloadStatus(
                routeId,
                status = RouteTilesDownloadStatus.PAUSED
            )
        }

        logger.logDebug(
            tag = this::class.java.simpleName,
            message = "pauseAllDownloadingRoutes: Paused ${downloadingRouteIds.size} routes"
        )

        AppResult.Success(Unit)
    }
}
