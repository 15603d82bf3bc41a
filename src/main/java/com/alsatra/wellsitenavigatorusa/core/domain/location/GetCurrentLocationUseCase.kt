package com.alsatra.wellsitenavigatorusa.core.domain.location

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationRepository
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority

/**
 * UseCase for getting the current device location.
 */
class GetCurrentLocationUseCase(
    private val locationRepository: LocationRepository,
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
            locationRepository.getCurrentLocation(priority)
        }
}
