/*
 * Reads the last known location from the location provider once per call, inside the dispatcher
 * provider's runCatchingOnDefault wrapper, and returns that result; the initial-location flow
 * emits this same read first.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.location

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import app.util.holder.AppResult

class LastKnownLocationUseCase(
    private val locationRepository: LocationProvider,
    private val dispatcherProvider: DispatcherProvider,
) {

    suspend operator fun invoke(): AppResult = dispatcherProvider.runCatchingOnDefault {
        locationRepository.getLastKnownLocation()
    }
}
