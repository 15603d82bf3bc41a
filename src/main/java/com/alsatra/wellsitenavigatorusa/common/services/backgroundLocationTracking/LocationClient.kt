/*
 * Contract for a stream of device locations at a requested interval, with its own failure type.
 */
package com.alsatra.wellsitenavigatorusa.common.services.backgroundLocationTracking

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface LocationClient {

    fun getLocationUpdates(interval: Long): Flow<Location>

    class LocationException(message: String) : Exception(message)
}
