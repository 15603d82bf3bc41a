package com.alsatra.wellsitenavigatorusa.core.domain.tile

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import javax.inject.Inject
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * Use case to insert or update route tile download records in the database.
 */
class UpsertRouteTilesDownloadUseCase @Inject constructor(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    /**
     * Insert or update a route tile download record in the database.
     * Runs on the default dispatcher; any failure is returned as a failure result.
     *
     * @param input RouteDownload containing all necessary data including total tile count
     * @return Result wrapper with operation status
     */
    suspend operator fun invoke(input: RouteDownload): AppResult<Unit> = 
        dispatcherProvider.runCatchingOnDefault {
            // Any exception thrown by the repository is caught by runCatchingOnDefault and
            // returned as a failure result instead of propagating to the caller.
            tileRepository.upsertRouteTilesDownloadRunCatching(input)
        }
}
