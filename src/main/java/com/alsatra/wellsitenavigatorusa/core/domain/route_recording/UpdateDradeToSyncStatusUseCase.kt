/*
 * Sets the sync status of one route recording, found by its String id, by calling the repository
 * inside runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus
import app.util.holder.AppResult as Result
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * Use case to update the sync status of a route recording.
 */
internal class UpdateDradeToSyncStatusUseCase(
    private val dradeToRepository: DradeToCallback,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(
        dradeToId: String,
        status: DradeToSyncStatus,
    ): Result<Unit> = dispatcherProvider.runCatchingOnDefault {
        // The repository's return value is wrapped in AppResult.Success inside the block, and the
        // enclosing runCatchingOnDefault produces the Result<Unit> returned to the caller.
        Result.Success(dradeToRepository.updateSyncStatus(dradeToId, status))
    }
}
