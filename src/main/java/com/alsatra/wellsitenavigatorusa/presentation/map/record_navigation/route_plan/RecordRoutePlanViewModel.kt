/*
 * Turns map taps, stored favorite and custom markers looked up by id, and live device locations
 * into stops on a recorded route. It keeps no route of its own: every change goes through the
 * shared RecordRouteWaypointsViewModel, whose routeState it reads and then replaces with a copy
 * built by RecordRoutePlan.copyWithRoutePlan. Database work runs on Dispatchers.IO and switches to
 * Dispatchers.Main before any LiveData is written. Location updates begin only after
 * getCurrentLocation and arrive on the main looper in onLocationUpdated, which seeds a
 * current-location stop, adds any pending stop and may emit a navigation event; onCleared stops
 * them.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.room.util.performBlocking
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.presentation.map.MarkerRetriever
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteStop
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.StopType
import com.alsatra.wellsitenavigatorusa.presentation.search.RecentSearchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.database.queries.DatabaseLocationRecent

class RecordRoutePlanViewModel(app: WellsiteApplication, val routeWaypointsViewModel: RecordRouteWaypointsViewModel) :
    AndroidViewModel(app) {

    private val wellsiteApplication = app
    val preferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    private val markerRepository = MarkerRetriever(app)
    private val customMarkerRepository =
        DbCustomMarkersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val markerIdStore = WellsiteDatabase.getInstance(app.applicationContext)
    private val searchDao = RecentSearchRepository(
        WellsiteDatabase.getInstance(app.applicationContext), preferences
    )
    val eventEmitter = SingleLiveEvent<NavDirections>()
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(app)

    /**
     * Asks for a high-accuracy fix every 100 ms, as both the normal and the fastest interval, so
     * onLocationUpdated can run about ten times a second while updates are on.
     */
    private val locationRequest: LocationRequest = LocationRequest.create()
        .setInterval(100)
        .setFastestInterval(100)
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

    private val locationCallback = LocationListener { location -> onLocationUpdated(location) }

    /**
     * While true, each location update emits the event that opens record navigation with the
     * current location as origin.
     */
    var useCurrentLocation = false

    /**
     * Save the recent search list
     * @param name name of the searched location
     * @param latLng coordinates of the location
     * @param id id of the searched location
     * @param description supportingText
     */
    fun saveRecentSearch(name: String, latLng: LatLng, id: String, description: String?) {

        // A missing user id falls back to -1 and the row is still saved, but a missing layer ends
        // the call before anything is written.
        val userID = preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        val selectedLayer = preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: return

        viewModelScope.launch(Dispatchers.IO) {

            // The id must be a numeric string, because it is parsed with toInt for locationId; a
            // null description is stored as an empty string.
            searchDao.insert(
                DatabaseLocationRecent(
                    id = 0,
                    userId = userID,
                    layerId = selectedLayer,
                    locationId = id.toInt(),
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    name = name,
                    description = description ?: ""
                )
            )
        }
    }

    fun addCustomMarkerFromId(customMarkerId: String) {
        // Read on the calling thread before the launch; -1 when no user is stored, and it scopes
        // the delete below to that user.
        val userId = preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        viewModelScope.launch(Dispatchers.IO) {
            // The marker is looked up by its id alone; the first two arguments are passed as null.
            val customMarker = customMarkerRepository.getCustomMarker(null, null, markerId = customMarkerId)

            if (customMarker != null) {
                // Runs only when the marker lookup succeeds, so unknown ids leave both the store
                // and the route untouched.
                // The marker is shown on the map again: its hidden (unpinned) row is removed.
                performBlocking(markerIdStore, false, true) { connection ->
                    connection.prepare("DELETE FROM unpinned_custom_markers WHERE customMarkerId = ? AND userId = ?").use { stmt ->
                        stmt.bindLong(1, customMarkerId.toLong())
                        // Both ids are bound as longs, so customMarkerId must parse with toLong.
                        stmt.bindLong(2, userId.toLong())
                        stmt.step()
                    }
                }
                val coordStop = Coordinate(customMarker.latitude, customMarker.longitude)
                val stop = RouteStop(coordStop, customMarker.name, type = StopType.MARKER)
                // addStop writes routeState.value, which is legal only on the main thread, so it
                // is switched there from Dispatchers.IO.
                withContext(Dispatchers.Main) { routeWaypointsViewModel.addStop(stop) }
            }
        }
    }

    fun addFavoriteMarkerFromId(markerId:String) {
        // Without a stored layer there is nothing to search in, so the call returns before any
        // coroutine starts.
        val userLayer = preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val location = markerRepository.selectFromId(
                markerId, userLayer)
            if (location != null) {
                // addStopFromLatLng ends in addStop, which writes LiveData, so it is called on the
                // main thread.
                withContext(Dispatchers.Main) {
                    addStopFromLatLng(LatLng(location.latitude, location.longitude), location.name)
                }
            }
        }
    }

    fun addStopFromLatLng(latLng: LatLng, title: String?) {

        // A null or empty title becomes the coordinates, e.g. lat 32.5 and lon -97.1 give the
        // title "32.5, -97.1".
        val title = if (title.isNullOrEmpty()) "${latLng.latitude}, ${latLng.longitude}" else title
        val coord = Coordinate(lat = latLng.latitude, lon = latLng.longitude)
        val stop = RouteStop(coord, title, type = StopType.MARKER)
        routeWaypointsViewModel.addStop(stop)
    }

    /** Starts the location updates that onLocationUpdated receives; onCleared stops them. */
    fun getCurrentLocation() {
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    /** The destination lock is the flag that keeps the last stop last (RoutePlan.addStop/moveStop). */
    fun toggleDestinationLock() {
        // A null value counts as off, so toggling from null sets true; otherwise the flag flips.
        routeWaypointsViewModel.customStopsEnabled.value = routeWaypointsViewModel.customStopsEnabled.value != true
    }

    /**
     * True only with two or more stops, so the last remaining stop is kept.
     */
    fun canDeleteStops(): Boolean = (routeWaypointsViewModel.routeState.value?.routePlan?.stops?.size ?: 0) > 1

    fun reorderStops(from: Int, to: Int): Boolean {
        val current = routeWaypointsViewModel.routeState.value ?: return false
        // A null from moveStop means the move was not applied; false is returned and routeState is
        // left as it was.
        val moved = current.routePlan.moveStop(from, to, routeWaypointsViewModel.customStopsEnabled.value!!) ?: return false
        // A new plan object is assigned instead of changing the old one, so observers of
        // routeState are notified.
        routeWaypointsViewModel.routeState.value = RecordRoutePlan.copyWithRoutePlan(current, moved)
        return true
    }

    fun deleteStop(position: Int) {
        // With no route there is nothing to delete, so the call does nothing.
        val current = routeWaypointsViewModel.routeState.value ?: return
        routeWaypointsViewModel.routeState.value =
            RecordRoutePlan.copyWithRoutePlan(current, current.routePlan.removeStop(position))
    }
    fun onLocationUpdated(location: Location) {
        // Reads the stops of the current plan, so the current-location stop is added only once.
        if (routeWaypointsViewModel.routeState.value?.routePlan?.stops.isNullOrEmpty()) {
            val stop = RouteStop(
                Coordinate(lat = location.latitude, lon = location.longitude),
                wellsiteApplication.getString(R.string.current_location),
                type = StopType.MARKER
            )
            routeWaypointsViewModel.addStop(stop)
        }
        // Handled after the location stop, so a stop waiting for the first fix is added once that
        // stop is in place; clearing it keeps later updates from adding it again.
        val pendingStop = routeWaypointsViewModel.pendingStop.value
        if (pendingStop != null) {
            routeWaypointsViewModel.addStop(pendingStop)
            routeWaypointsViewModel.pendingStop.value = null
        }
        // This runs on every update, not just the first, for as long as the flag stays true.
        if (useCurrentLocation) {
            eventEmitter.value = RecordRoutePlanFragmentDirections.actionRoutePlanFragmentToRecordNavigationFragmentFromMap(
                shouldSetCurrentLocationAsOrigin = true
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this the client would keep delivering locations to this view model after it is
        // cleared.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
