package com.alsatra.wellsitenavigatorusa.core.domain.location

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority

/**
 * Wraps one current-location request in an AppResult. The accuracy level is chosen by the caller.
 */
class GetCurrentLocationUseCase(
    private val locationRepository: LocationRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    /**
     * The priority is passed to the repository unchanged. A null location maps to Failure with the
     * same message the other location use cases use.
     */
    suspend operator fun invoke(priority: LocationPriority): AppResult.ValueHolder = dispatcherProvider.runCatchingOnDefault {
        val location = locationRepository.getCurrentLocation(priority)
        if (location != null) {
            AppResult.Success(location)
        } else {
            AppResult.Failure("Location not found")
        }
    }

}
