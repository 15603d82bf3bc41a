/*
 * Edits a multi-stop route plan held in a shared RouteWaypointsViewModel: errorLiveData holds the
 * current plan, and hazmatEnabled holds the flag passed to every addStop and moveStop call. Stops
 * come from a favorite marker looked up by id and user layer, from a custom marker looked up by
 * id, or from a raw LatLng. Lookups run on Dispatchers.IO and switch back to Main before the plan
 * is replaced. Each plan edit reads the current plan, gets a new one from the plan's own method
 * and writes it back, and does nothing when no plan is set.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.room.util.performBlocking
import app.database.queries.DatabaseLocationRecent
import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.presentation.map.MarkerRetriever
import com.alsatra.wellsitenavigatorusa.presentation.search.RecentSearchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// =============================================================================
// ViewModel
// =============================================================================
class RoutePlanViewModel(app: WellsiteApplication, val routeWaypointsViewModel: RouteWaypointsViewModel) : AndroidViewModel(app) {
// =============================================================================
    //  Repositories
    // =============================================================================
    val locationRepository = MarkerRetriever(app)
    val appHelper = SingleLiveEvent<NavDirections>()

    val customMarkerRepository = DbCustomMarkersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    /**
     * This is the database itself, not a session object; addCustomMarkerFromId runs its raw delete
     * through it.
     */
    val userSession = WellsiteDatabase.getInstance(app.applicationContext)

    init {
        // The database is requested once more here; the result is not kept
        WellsiteDatabase.getInstance(app.applicationContext)
    }

    val recentSearchRepository = RecentSearchRepository(WellsiteDatabase.getInstance(app.applicationContext), app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE))

    /**
     * This is the same preference file that is handed to recentSearchRepository, opened here
     * through the application singleton; it supplies USER_LAYER and USER_ID.
     */
    val preferences =   WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    fun addFavoriteMarkerFromId(
        markerId: String
    ){
        // Without a saved user layer the marker cannot be looked up, so the call silently adds
        // nothing.
        val userLayer = preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: return


        viewModelScope.launch(Dispatchers.IO) {
                val marker = locationRepository.selectFromId(markerId, userLayer)
                // LiveData values may only be set on the main thread, so the stop is added after
                // switching back; a marker that is not found adds nothing.
                withContext(Dispatchers.Main) {
                    marker ?.let {
                        addStopAtLatLng(LatLng(it.latitude, it.longitude), it.name)
                    }
                }
            }
    }


    fun addCustomMarkerFromId(customMarkerId: String) {
        // The early return covers only a null result; a -1 coming back as the default would reach
        // the delete below unchanged.
        val userId = PreferenceHelper.get<Int>(preferences, PreferenceHelper.Key.USER_ID, -1) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // The lookup is by customMarkerId alone, with latitude and longitude left null.
            val customMarker = customMarkerRepository.getCustomMarker(latitude = null, longitude = null, markerId = customMarkerId)
            customMarker?.let {
                // This runs only when the custom marker exists, before its stop is added.
                // The marker is shown on the map again: its hidden (unpinned) row is removed.
                performBlocking(userSession, false, true) { connection ->
                    connection.prepare("DELETE FROM unpinned_custom_markers WHERE customMarkerId = ? AND userId = ?").use { stmt ->
                        stmt.bindLong(1, customMarkerId.toLong())
                        // customMarkerId.toLong() throws NumberFormatException for a non-numeric
                        // id, which ends the coroutine before the stop is added.
                        stmt.bindLong(2, userId.toLong())
                        stmt.step()
                    }
                }
                val coordinate = Coordinate(it.latitude, it.longitude)
                // This is the same main-thread switch as in addFavoriteMarkerFromId, because
                // addStop sets LiveData values.
                withContext(Dispatchers.Main) {
                    addStop(
                        RouteStop(
                            coordinate = coordinate,
                            name = it.name,
                            type = StopType.MARKER
                        )
                    )
                }
            }
        }
    }

    fun saveRecentSearch(
        name: String,
        latLng: LatLng,
        id: String,
        description: String?
    )
    {
        // Unlike the other methods, this one uses !!, so a null user id throws here instead of
        // returning.
        val userId = PreferenceHelper.get<Int>(preferences, PreferenceHelper.Key.USER_ID, -1)!!
        val userLayer = preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: return


        viewModelScope.launch(Dispatchers.IO) {
            // id.toInt() throws on a non-numeric id inside the coroutine, so nothing is inserted;
            // a null description is stored as an empty string.
            recentSearchRepository.insert(
                DatabaseLocationRecent(
                    id = 0,
                    userId = userId,
                    layerId = userLayer,
                    locationId = id.toInt(),
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    name = name,
                    description = description ?: ""
                )
            )
        }
    }

    fun addStopAtLatLng(
        latLng: LatLng,
        name: String?
    )
    {
        // A missing or empty name is replaced by the coordinates; for example, LatLng(29.7, -95.4)
        // is named "29.7, -95.4".
        val addressName = if (name.isNullOrEmpty()) "${latLng.latitude}, ${latLng.longitude}" else name
        addStop(
            RouteStop(
                coordinate  = Coordinate(latLng.latitude, latLng.longitude),
                name        = addressName,
                type        = StopType.MARKER
            )
        )
    }
    fun addStop(stop: RouteStop) {
        // Stops are added only to an existing plan; with no plan set, the stop is dropped.
        val currentPlan = routeWaypointsViewModel.errorLiveData.value ?: return
        // addStop returns a new plan that replaces the old value so observers see it; !! throws if
        // hazmatEnabled was never set.
        val result      = currentPlan.addStop(stop, routeWaypointsViewModel.hazmatEnabled.value!!)
        routeWaypointsViewModel.errorLiveData.value = result
    }

    /** The destination lock is the flag that keeps the last stop last (RoutePlan.addStop/moveStop). */
    fun toggleDestinationLock() {
        // A null flag counts as off, so the first toggle turns it on.
        routeWaypointsViewModel.hazmatEnabled.value = routeWaypointsViewModel.hazmatEnabled.value != true
    }

    fun deleteStop(position: Int) {
        val currentPlan = routeWaypointsViewModel.errorLiveData.value ?: return
        routeWaypointsViewModel.errorLiveData.value = currentPlan.removeStop(position)
    }

    /**
     * Two stops give true, while one stop or no plan gives false, so callers that check first
     * always leave at least one stop.
     */
    fun canDeleteStops(): Boolean = (routeWaypointsViewModel.errorLiveData.value?.stops?.size ?: 0) > 1

    fun reorderStops(from: Int, to: Int): Boolean {
        val currentPlan = routeWaypointsViewModel.errorLiveData.value ?: return false
        // When moveStop returns null, the return happens before the assignment, so the plan stays
        // unchanged and false is reported.
        routeWaypointsViewModel.errorLiveData.value =
            currentPlan.moveStop(from, to, routeWaypointsViewModel.hazmatEnabled.value!!) ?: return false
        return true
    }
    }
