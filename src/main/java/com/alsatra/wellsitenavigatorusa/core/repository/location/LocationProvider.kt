package com.alsatra.wellsitenavigatorusa.core.repository.location

import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority
import geo.GeoPoint
import kotlinx.coroutines.flow.Flow

/**
 * The device location the use cases read: a fresh fix, the cached one, or a stream of fixes.
 */
interface LocationProvider {
    suspend fun currentLocation(priority: LocationPriority): GeoPoint?

    suspend fun lastKnownLocation(): GeoPoint?

    fun observeLocation(priority: LocationPriority): Flow<GeoPoint?>
}
