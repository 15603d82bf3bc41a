/*
 * Hands a list of stops for one route recording, found by its String id, to the repository's
 * updateStops inside runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import app.dradeto.serialization.DradeToStop
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import app.util.holder.AppResult as Result
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * Use case to update stops associated with a route recording.
 */
internal class UpdateStopsForDradeToUseCase(
    private val dradeToRepository: DradeToCallback,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(
        dradeToId: String,
        stops: List<DradeToStop>,
    ): Result<Unit> = dispatcherProvider.runCatchingOnDefault {
        // An empty stops list is passed on unchanged, so updateStops decides its meaning; the
        // repository's return value is wrapped in AppResult.Success.
        Result.Success(dradeToRepository.updateStops(dradeToId, stops))
    }
}
