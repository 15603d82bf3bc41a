package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import datetime.DateTimeRepository
import app.util.holder.AppResult
import javax.inject.Inject

/**
 * Checks synced route recordings for updates. Only dradeToRepository is used;
 * routesRepository and dateTimeRepository are injected but never read here.
 */
class CheckSyncedDradeToUpdates @Inject constructor(
    private val routesRepository: RouteListener,
    private val dradeToRepository: DradeToCallback,
    private val dateTimeRepository: DateTimeRepository,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(): AppResult<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            // A thrown exception is turned into a failed AppResult instead of reaching the caller.
            dradeToRepository.checkSyncedDradeToUpdates()
        }
}
