package com.alsatra.wellsitenavigatorusa.core.domain.location

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority
import geo.GeoPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Streams the device's location fixes at the caller's accuracy while collected; a failed stream
 * ends with a single null, which the route recorder drops.
 */
class ObserveLocationUseCase(
    private val locationRepository: LocationProvider,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    operator fun invoke(priority: LocationPriority): Flow<GeoPoint?> =
        locationRepository.observeLocation(priority)
            .flowOn(dispatcherProvider.default)
            .catch { emit(null) }
}
