package com.alsatra.wellsitenavigatorusa.core.domain.location

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import app.util.holder.AppResult

/**
 * UseCase for getting the current device location.
 * Wraps one current-location request in an AppResult. The accuracy level is chosen by the caller.
 */
class GetCurrentLocationUseCase(
    private val locationRepository: LocationProvider,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    /**
     * @param priority Accuracy priority.
     * @return An AppResult containing the current location or a failure message.
     */
    suspend operator fun invoke(priority: LocationPriority) =
        dispatcherProvider.runCatchingOnDefault {
            // Any exception thrown here is captured by runCatchingOnDefault rather than propagated
            // directly.
            val location = locationRepository.currentLocation(priority)
            // The priority is passed to the repository unchanged. A null location maps to Failure
            // with the same message the other location use cases use.
            if (location != null) {
                AppResult.Success(location)
            } else {
                AppResult.Failure("Location not found")
            }
        }
}
