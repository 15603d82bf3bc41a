/*
 * Stand-in for Google Play services' fused location provider on the test device (Robolectric's device
 * has no Play services). On a phone the Play services app fuses the device's location sources and
 * hands the fixes to the app's FusedLocationProviderClient; here the client serves the fixes of the
 * device's own GPS provider (the Android LocationManager, which a test feeds with
 * ShadowLocationManager.simulateLocation). A test class takes it with
 * @Config(shadows = [PlayServicesLocation::class], instrumentedPackages = ["com.google.android.gms.location"]).
 */
package device

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor
import com.google.android.gms.location.LocationListener as FusedListener

/**
 * Each call makes a new client whose Tasks come back already complete rather than finishing later
 * as Play services' do; one companion map of registrations is shared by every such client.
 */
@Implements(LocationServices::class)
class PlayServicesLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = DeviceFusedLocation(context)
    }
}

@SuppressLint("MissingPermission")
private class DeviceFusedLocation(context: Context) : FusedLocationProviderClient {
    private val locations = context.applicationContext.getSystemService(LocationManager::class.java)

    /** The device's GPS listeners that stand for the app's callbacks, so that they can be removed again. */
    private companion object {
        val listeners = mutableMapOf<Any, LocationListener>()
    }

    private fun last(): Location? = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER)

    private fun follow(key: Any, interval: Long, looper: Looper?, deliver: (Location) -> Unit): Task<Void> {
        val listener = LocationListener { deliver(it) }
        synchronized(listeners) { listeners.remove(key)?.let(locations::removeUpdates); listeners[key] = listener }
        locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0f, listener, looper ?: Looper.getMainLooper())
        return Tasks.forResult<Void>(null)
    }

    private fun stop(key: Any): Task<Void> {
        synchronized(listeners) { listeners.remove(key) }?.let(locations::removeUpdates)
        return Tasks.forResult<Void>(null)
    }

    override fun getLastLocation(): Task<Location> = Tasks.forResult<Location>(last())
    override fun getLastLocation(request: LastLocationRequest): Task<Location> = Tasks.forResult<Location>(last())
    /**
     * Priority and token are ignored and the last GPS fix comes back, or null if none, unlike Play
     * services, which works out a current location.
     */
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> = Tasks.forResult<Location>(last())
    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location> = Tasks.forResult<Location>(last())
    override fun getLocationAvailability(): Task<LocationAvailability> = Tasks.forException(UnsupportedOperationException())

    /**
     * Only the request's interval is passed on, with no minimum distance, and a LocationCallback
     * never gets onLocationAvailability, unlike Play services.
     */
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: FusedListener): Task<Void> =
        follow(listener, request.intervalMillis, null) { executor.execute { listener.onLocationChanged(it) } }
    override fun requestLocationUpdates(request: LocationRequest, listener: FusedListener, looper: Looper?): Task<Void> =
        follow(listener, request.intervalMillis, looper) { listener.onLocationChanged(it) }
    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> =
        follow(callback, request.intervalMillis, looper) { callback.onLocationResult(LocationResult.create(listOf(it))) }
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> =
        follow(callback, request.intervalMillis, null) { executor.execute { callback.onLocationResult(LocationResult.create(listOf(it))) } }
    /**
     * Fails, where Play services would send the fixes to the PendingIntent.
     */
    override fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent): Task<Void> = Tasks.forException(UnsupportedOperationException())
    override fun removeLocationUpdates(listener: FusedListener): Task<Void> = stop(listener)
    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> = stop(callback)
    override fun removeLocationUpdates(intent: PendingIntent): Task<Void> = stop(intent)

    override fun flushLocations(): Task<Void> = Tasks.forResult<Void>(null)
    /**
     * Mock mode and mock locations fail here, where Play services accepts them.
     */
    override fun setMockMode(mockMode: Boolean): Task<Void> = Tasks.forException(UnsupportedOperationException())
    override fun setMockLocation(location: Location): Task<Void> = Tasks.forException(UnsupportedOperationException())
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, executor: Executor, listener: DeviceOrientationListener): Task<Void> =
        Tasks.forException(UnsupportedOperationException())
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, listener: DeviceOrientationListener, looper: Looper?): Task<Void> =
        Tasks.forException(UnsupportedOperationException())
    override fun removeDeviceOrientationUpdates(listener: DeviceOrientationListener): Task<Void> = Tasks.forException(UnsupportedOperationException())
    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException()
}
