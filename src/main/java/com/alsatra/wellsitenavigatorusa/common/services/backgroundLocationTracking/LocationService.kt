/*
 * Runs background location tracking as a foreground service driven by intent actions. ACTION_START
 * posts an ongoing notification and collects one-second updates from DefaultLocationClient in a
 * service-owned scope. ACTION_STOP removes the notification and stops the service, and onDestroy
 * cancels the scope.
 */
package com.alsatra.wellsitenavigatorusa.common.services.backgroundLocationTracking

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.LocationServices
import com.alsatra.wellsitenavigatorusa.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn

class LocationService : Service() {

    /**
     * SupervisorJob keeps one failed collection from cancelling others; cancelling in onDestroy
     * ends collection, which unregisters updates through awaitClose.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var locationClient: LocationClient

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        locationClient = DefaultLocationClient(applicationContext, LocationServices.getFusedLocationProviderClient(applicationContext)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "ACTION_START" -> {

                val notificationBuilder = NotificationCompat.Builder(this, getString(R.string.app_name)).setContentTitle(getString(R.string.title_tracking))
                    .setSmallIcon(R.drawable.img_pin)
                    .setOngoing(true)

                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

                // Flow errors such as missing permission are only printed; each ACTION_START
                // launches another collection.
                locationClient.getLocationUpdates(1000L).catch { e ->
                    e.printStackTrace()
                }.launchIn(scope)

                startForeground(1, notificationBuilder.build())
            }

            "ACTION_STOP" -> {
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }

        super.onStartCommand(intent, flags, startId)
        // START_STICKY has the system recreate a killed service, possibly with a null intent,
        // which matches neither action.
        return START_STICKY
    }
}
