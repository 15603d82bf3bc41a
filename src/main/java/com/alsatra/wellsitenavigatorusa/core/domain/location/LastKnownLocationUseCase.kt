/*
 * Returns the provider's last known location as an AppResult produced inside runCatchingOnDefault,
 * turning a missing location into a Failure.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.location

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider

class LastKnownLocationUseCase(
    private val locationRepository: LocationProvider,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke() = dispatcherProvider.runCatchingOnDefault {
        val location = locationRepository.lastKnownLocation()
        // A null location yields Failure("Location not found") rather than a null value.
        if (location != null) {
            AppResult.Success(location)
        } else {
            AppResult.Failure("Location not found")
        }
    }

}
