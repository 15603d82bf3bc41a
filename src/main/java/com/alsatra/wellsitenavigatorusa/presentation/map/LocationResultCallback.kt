package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * The map's location updates: the newest fix becomes the fragment's last location, which the map
 * centres on. [kind] is the update source the fragment registers (1 for the map's own requests).
 */
class LocationResultCallback(private val fragment: MapFragment, private val kind: Int) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        fragment.lastLocation = locationResult.lastLocation ?: return
    }
}
