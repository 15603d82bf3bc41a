/*
 * Reads every route recording from the repository and, when any exist, passes that same list to
 * replaceLocalRecordings, all inside runCatchingOnDefault to build the returned AppResult.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToRepository
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * Clears the locally stored route recordings.
 */
class ClearLocalRouteRecordingsUseCase(
    private val dradeToRepository: DradeToRepository,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(): AppResult<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            val localRecords = dradeToRepository.getAllRouteRecordings()
            // An empty list skips the replace call, so nothing is written when no recordings are
            // stored.
            if (localRecords.isNotEmpty()) {
                dradeToRepository.replaceLocalRecordings(localRecords)
            }
            // Success is returned on both paths, whether or not a replace happened.
            AppResult.Success(Unit)
        }

}
