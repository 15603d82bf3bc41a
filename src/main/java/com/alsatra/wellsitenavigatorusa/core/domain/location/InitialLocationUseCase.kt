/*
 * Builds a cold flow that emits up to two locations: first the last known fix, then a fresh
 * high-accuracy fix. Each lookup goes through runCatchingOnDefault, and any result that is not
 * AppResult.Success is dropped silently instead of emitted.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.location

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InitialLocationUseCase(
    private val locationRepository: LocationProvider,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    /**
     * Asks the provider for a HIGH_ACCURACY fix; a null answer becomes a Failure, so invoke skips
     * it.
     */
    private suspend fun currentLocation() = dispatcherProvider.runCatchingOnDefault {
        val location = locationRepository.currentLocation(LocationPriority.HIGH_ACCURACY)
        if (location != null) {
            AppResult.Success(location)
        } else {
            AppResult.Failure("Location not found")
        }
    }

    private suspend fun lastKnownLocation() = dispatcherProvider.runCatchingOnDefault {
        val location = locationRepository.lastKnownLocation()
        if (location != null) {
            AppResult.Success(location)
        } else {
            AppResult.Failure("Location not found")
        }
    }

    /**
     * Collectors may receive zero, one or two values, and each new collection repeats both
     * lookups.
     */
    operator fun invoke(): Flow<Any> = flow {

        // Emit the last known location first, then the current one
        val lastKnown = lastKnownLocation()
        if (lastKnown is AppResult.Success) {
            emit(lastKnown.value)
        }

        // Requested only after the cached fix has been emitted, so a collector can use that
        // position first.
        val current = currentLocation()
        if (current is AppResult.Success) {
            emit(current.value)
        }
    }
}
