/*
 * Converts domain location types to and from Play Services values. A LocationPriority becomes the
 * matching Priority constant, and an Android Location becomes a GeoPoint that keeps only latitude,
 * longitude and bearing.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.location

import android.location.Location
import com.google.android.gms.location.Priority.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import com.google.android.gms.location.Priority.PRIORITY_LOW_POWER
import com.google.android.gms.location.Priority.PRIORITY_PASSIVE
import geo.GeoPoint
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority

object LocationMapper {
    /**
     * The when covers every enum entry without an else, so a new LocationPriority value stops
     * compilation until it is mapped here.
     */
    fun toPlayServicesPriority(priority: LocationPriority): Int = when (priority) {
        LocationPriority.HIGH_ACCURACY               -> PRIORITY_HIGH_ACCURACY
        LocationPriority.BALANCED_POWER_ACCURACY      -> PRIORITY_BALANCED_POWER_ACCURACY
        LocationPriority.LOW_POWER                   -> PRIORITY_LOW_POWER
        LocationPriority.PASSIVE                     -> PRIORITY_PASSIVE
    }

    fun toLocationData(location: Location): GeoPoint =
        GeoPoint(
            latitude  = location.latitude,
            longitude = location.longitude,
            bearing = location.bearing
        )
}
