/*
 * Routes two broadcast actions to the map fragment: an added custom pin is selected by its id and
 * position, and granted location permission turns on location.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MapBroadcastReceiver(private val mapFragment: MapFragment) : BroadcastReceiver() {

    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        when (intent?.action) {
            "BROADCAST_CUSTOM_PIN_ADDED" -> {
                // Without extras the id is null and reaches the fragment as the text "null"; a
                // missing key gives 0. Missing coordinates give 0.0, or null without extras.
                val pinnedId = intent?.extras?.getInt("BROADCAST_CUSTOM_PIN_ADDED_ID", 0)
                val pinnedLatitude = intent?.extras?.getDouble("BROADCAST_CUSTOM_PIN_LAT")
                val pinnedLongitude = intent?.extras?.getDouble("BROADCAST_CUSTOM_PIN_LNG")
                mapFragment.selectCustomMarkerFromId(pinnedId.toString(), pinnedLatitude, pinnedLongitude)
            }

            "BROADCAST_LOCATION_PERMISSION_GRANTED" -> {
                mapFragment.setLocationEnabled()
            }
        }
    }
}
