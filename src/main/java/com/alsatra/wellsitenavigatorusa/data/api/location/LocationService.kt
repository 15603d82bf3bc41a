/*
 * Keeps a bound Android service that receives high-accuracy fused location updates and uploads
 * stored coordinates to the server. onCreate must run before startLocationUpdates, because the
 * location client it uses is only created there. Each location result stores the newest fix in the
 * companion and calls sendCoordinates. sendCoordinates reads saved coordinates through
 * LocationFileHelper, sends one batch through SessionRepository on the IO dispatcher, and deletes
 * that many entries after a successful response. A companion flag keeps uploads from overlapping,
 * and onDestroy stops updates and cancels pending work.
 */
package com.alsatra.wellsitenavigatorusa.data.api.location

import android.Manifest
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.os.IBinder
import android.os.Looper

import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.location.LocationsTrackBody
import com.alsatra.wellsitenavigatorusa.data.repositories.SessionRepository

import logging.AppLog
import logging.ExceptionLogger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("ktlint:standard:function-naming")
class LocationService : Service(), CoroutineScope {
    private val tag = "LocationService"

    var fusedLocationClient: FusedLocationProviderClient? = null
    private val coroutineJob = Job()

    private val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences(
            "wellsite_preferences",
            Context.MODE_PRIVATE,
        )

    private val trackingRepository = SessionRepository()
    private val binder = LocationBinder(this)

    /**
     * Work launched from the service runs on the main thread unless told otherwise; cancelling
     * coroutineJob in onDestroy also cancels any upload still running.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineJob + Dispatchers.Main

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onDestroy() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        coroutineJob.cancel()
        // An upload cancelled before it starts never clears the shared flag, so it is cleared here.
        isSending = false
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent): Boolean = true

    fun startLocationUpdates() {
        val locationRequest =
            LocationRequest
                .create()
                .setInterval(INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        // Updates are requested if either fine or coarse location is granted; the method returns
        // silently only when both are missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val mainLooper = Looper.getMainLooper()
        // Removing the callback first means repeated calls leave it registered once, under the
        // newest request.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        // The logging fallback runs only when fusedLocationClient is null, such as before
        // onCreate.
        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, mainLooper)
            ?: kotlin.run {
                AppLog.logError(tag, "Failed to request location updates: No Looper available.")
            }
    }

    val locationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // The newest fix goes in the companion so code without a service reference can
                // read it.
                lastLocation = locationResult.lastLocation
                sendCoordinates()
            }
        }

    fun sendCoordinates() {
        if (isSending) return

        val userId = preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        // IDs below 1 cancel the upload, and that includes the -1 default used when no user is
        // stored.
        if (userId < 1) return
        val locations = LocationFileHelper().locationDataRead()
        val isCompany = preferences.getBoolean(PreferenceHelper.Key.USER_IS_BUSINESS.key, false)
        // Business accounts send at most 6 entries per batch and others at most 360; for example,
        // 400 stored entries for a non-business user send the first 360.
        val locationRequestSize = if (isCompany) 6 else 360
        val coordinates =
            if (locations.size > locationRequestSize) locations.subList(0, locationRequestSize) else locations

        if (coordinates.isEmpty()) return
        // Set before launching, so location results that arrive during the upload return early at
        // the first check.
        isSending = true
        val body = LocationsTrackBody(userId, coordinates)

        launch(Dispatchers.IO) {
            try {
                val response =
                    trackingRepository.requestLocationTrack(
                        body,
                    )

                if (response.isSuccessful) {
                    // Entries are deleted only after a successful response; on a failed response
                    // or a caught exception they remain for a later attempt.
                    LocationFileHelper().deleteLocations(coordinates.size)
                }
            } catch (e: Exception) {
                ExceptionLogger.log("Location", e)
                e.printStackTrace()
            }
            // Reached after success, failure or a caught exception, so the next location result
            // can start another upload.
            isSending = false
        }
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY
    }

    companion object {
        /**
         * Both intervals are in milliseconds, so updates are requested every 10 seconds.
         */
        private const val INTERVAL = 10000L
        private const val FASTEST_INTERVAL = 10000L

        var lastLocation: Location? = null
        /**
         * Because it is kept in the companion, the flag is shared by every instance of the
         * service.
         */
        private var isSending = false
    }
}
