/*
 * Writes a new tile download status for one route to the tile repository. invoke runs the update
 * inside withContext on Dispatchers.Default and returns Success(Unit).
 * updateRouteTilesDownloadStatus runs it through the dispatcher provider's runCatchingOnDefault
 * and wraps the repository's return value instead.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.holder.AppResult.Success
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class UpdateRouteTilesDownloadStatusUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    /**
     * An exception from the repository propagates out of withContext to the caller.
     */
    suspend operator fun invoke(routeId: String, status: RouteTilesDownloadStatus): AppResult<*> =
        withContext(Dispatchers.Default) {
            tileRepository.updateRouteTilesDownloadStatus(routeId, status)
            Success(Unit)
        }

    suspend fun updateRouteTilesDownloadStatus(
        routeId: String,
        status: RouteTilesDownloadStatus
    ): AppResult<*> =
        dispatcherProvider.runCatchingOnDefault {
            // PauseAllDownloadingRoutesUseCase calls this variant from pauseAllDownloadingRoutes
            // and calls invoke from its own invoke.
            AppResult.Success(tileRepository.updateRouteTilesDownloadStatus(
                routeId = routeId,
                status = status
            ))
        }
}
