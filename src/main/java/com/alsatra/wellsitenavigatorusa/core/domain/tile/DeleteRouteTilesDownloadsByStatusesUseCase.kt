/*
 * Deletes route tile download records whose status is in the given list. The repository call runs
 * through the dispatcher provider's runCatchingOnDefault helper, and its return value is wrapped
 * in AppResult.Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

class DeleteRouteTilesDownloadsByStatusesUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
){
    /**
     * An empty statuses list goes straight to the repository with no check here.
     */
    suspend operator fun invoke(statuses: List<RouteTilesDownloadStatus>): AppResult<Unit> = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(tileRepository.deleteRouteTilesDownloadsByStatuses(statuses))
    }
}
