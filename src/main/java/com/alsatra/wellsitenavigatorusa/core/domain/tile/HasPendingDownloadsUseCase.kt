/*
 * Reports whether a route tile download is waiting by asking the repository for the next queued
 * entry. Two entry points give the same Boolean. invoke uses withContext, while
 * hasPendingDownloads goes through the dispatcher provider.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.holder.AppResult.Success
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class HasPendingDownloadsUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    /**
     * An exception from the repository propagates out of withContext to the caller.
     */
    suspend operator fun invoke(): AppResult<Boolean> = withContext(Dispatchers.Default) {
        // A null next entry gives false, and any entry gives true.
        val hasPermits = tileRepository.getNextInRouteTileDownloadQueue() != null
        Success(hasPermits)
    }

    /**
     * The same check, routed through the dispatcher provider's runCatchingOnDefault helper instead
     * of withContext.
     */
    suspend fun hasPendingDownloads(): AppResult<Boolean> = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(tileRepository.getNextInRouteTileDownloadQueue() != null)
    }
}
