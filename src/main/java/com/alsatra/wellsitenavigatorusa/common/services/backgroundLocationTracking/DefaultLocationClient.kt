/*
 * Wraps the fused location provider's callback API in a cold Flow of Location values. Nothing
 * happens until the flow is collected. Then permission and provider checks run and updates are
 * requested on the main looper. They stay registered until the collector cancels or a failure
 * closes the flow.
 */
package com.alsatra.wellsitenavigatorusa.common.services.backgroundLocationTracking

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class DefaultLocationClient(
    private val context: Context, private val client: FusedLocationProviderClient
) : LocationClient {

    @SuppressLint("MissingPermission")
    override fun getLocationUpdates(interval: Long): Flow<Location> {

        return callbackFlow {

            // Throwing inside callbackFlow ends the flow with this exception, which the collector
            // receives.
            if (!context.hasLocationPermission()) {
                throw LocationClient.LocationException(Constants.AppUpdateVariable.MissingLocationPermission)
            }

            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            // Both providers must be on, so GPS enabled with network disabled still throws.
            if (!isGpsEnabled || !isNetworkEnabled) {
                throw LocationClient.LocationException(Constants.AppUpdateVariable.GpsNetworkOn)
            }

            // The interval is in milliseconds; the 5 ms minimum lets the provider deliver faster
            // than requested when fixes are available sooner.
            val request =
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval).setMinUpdateIntervalMillis(5L).build()

            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    // Only the newest location of each batch is emitted. launch is needed because
                    // send suspends while this callback runs on the main thread.
                    result.locations.lastOrNull()?.let { location ->
                        launch {
                            send(location)
                        }
                    }
                }
            }

            client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper()
            ).addOnFailureListener { e ->
                close(e)
            }

            awaitClose {
                client.removeLocationUpdates(locationCallback)
            }
        }
    }
}
