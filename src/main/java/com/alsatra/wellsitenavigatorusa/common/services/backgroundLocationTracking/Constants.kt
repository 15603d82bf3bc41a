/*
 * Groups two fixed message strings in a nested object; being const, they are inlined where read.
 */
package com.alsatra.wellsitenavigatorusa.common.services.backgroundLocationTracking

/**
 * Messages of the location client's failures.
 */
object Constants {
    object AppUpdateVariable {
        const val MissingLocationPermission = "Missing location permission"
        const val GpsNetworkOn = "GPS and network location must be turned on"
    }
}
