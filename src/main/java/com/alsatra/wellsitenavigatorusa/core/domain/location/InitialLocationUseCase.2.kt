/*
 * Produces a cold flow of two location results, the last known location and then the current
 * location, each read from the location provider inside the dispatcher provider's
 * runCatchingOnDefault wrapper.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.location

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import app.util.holder.AppResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InitialLocationUseCase(
    private val locationRepository: LocationProvider,
    private val dispatcherProvider: DispatcherProvider
) {

    operator fun invoke(): Flow<AppResult> = flow {
        // Emit suspends until the collector handles the value, so the current location is
        // requested only after the last known one has been consumed.
        emit(lastKnownLocation())
        emit(currentLocation())
    }

    private suspend fun currentLocation(): AppResult =
        dispatcherProvider.runCatchingOnDefault {
            locationRepository.getCurrentLocation()
        }

    private suspend fun lastKnownLocation(): AppResult =
        dispatcherProvider.runCatchingOnDefault {
            locationRepository.getLastKnownLocation()
        }
}
