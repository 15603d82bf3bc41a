package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes

class UpdateRouteTilesDownloadStatusUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    /**
     * PauseAllDownloadingRoutesUseCase calls this once per route; an exception comes back as a
     * ResultTypes value, not thrown.
     */
    suspend fun updateRouteTilesDownloadStatus(
        routeId: String,
        status: RouteTilesDownloadStatus
    ): ResultTypes =
        dispatcherProvider.runCatchingOnDefault {
            tileRepository.updateRouteTilesDownloadStatus(
                routeId = routeId,
                status = status
            )
        }
}
