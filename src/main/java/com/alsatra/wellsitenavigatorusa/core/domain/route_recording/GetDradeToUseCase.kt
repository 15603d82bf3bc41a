/*
 * Fetches one recorded route from the DradeTo repository on the Default dispatcher, looked up by
 * either an integer id or a string id, and wraps the outcome in a Result. Exceptions thrown by the
 * repository become Result.failure instead of propagating to the caller.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import app.dradeto.serialization.DradeTo
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

class GetDradeToUseCase(
    private val dradeToRepository: DradeToCallback,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    /**
     * A missing recording comes back as Result.success(null), so callers must check the value as
     * well as the Result.
     */
    suspend operator fun invoke(recordedRouteId: Int): Result<DradeTo?> = withContext(Dispatchers.Default) {
        try {
            val recordedRoute = dradeToRepository.getDradeTo(recordedRouteId)
            Result.success(recordedRoute)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get route recording by UUID
     */
    suspend operator fun invoke(dradeToId: String): Result<DradeTo?> = withContext(Dispatchers.Default) {
        try {
            // Get route by UUID only
            val recordedRoute = dradeToRepository.getDradeTo(dradeToId)
            Result.success(recordedRoute)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
