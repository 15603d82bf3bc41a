/*
 * Holds the state that the multi-stop route screens share as LiveData: the route type, the hazmat
 * toggle and chosen profile, the stops and the route data. Hazmat profiles are read from the
 * database repository on the IO dispatcher and posted back to observers. A custom route has its
 * distance filled in from its first polyline before it is published through routeData.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.app.Application
import android.location.Location

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.MultiStopRouteType
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData
import com.alsatra.wellsitenavigatorusa.data.repositories.HazmatProfileRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RouteWaypointsViewModel(app: Application) : AndroidViewModel(app) {

    private val application = app

    /**
     * Repository built on the app-wide database instance; the hazmat sheet also reads it directly
     * to find the default profile.
     */
    val hazmatRepository: HazmatProfileRepository =
        HazmatProfileRepository(WellsiteDatabase.getInstance(app.applicationContext))

    /**
     * Untyped stop list held in memory for the ViewModel's lifetime and emptied in onCleared.
     */
    val stops: ArrayList<Any?> = ArrayList()

    val routeType: MutableLiveData<MultiStopRouteType> = MutableLiveData(MultiStopRouteType.CUSTOM_STOPS)

    val hazmatEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    
    val routeLiveData: MutableLiveData<Any?> = MutableLiveData()
    
    val errorLiveData = MutableLiveData<RoutePlan?>()

    /**
     * Read-only view that mirrors every value of hazmatEnabled, so observers cannot write the
     * flag.
     */
    val enabledHazmat: LiveData<Boolean> = hazmatEnabled.map { it }

    val routeData: MutableLiveData<Any?> = MutableLiveData()

    val hazmatList: MutableLiveData<Any?> = MutableLiveData()

    val selectedHazmat: MutableLiveData<Any?> = MutableLiveData<Any?>()

    val stopsLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    val stopCount: MutableLiveData<Any?> = MutableLiveData<Any?>()

    val navigationLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()

    // The plan the map hands to the route screens, the stop picked in it, and the links of a
    // third party's shared route.
    val routePlan: MutableLiveData<RoutePlan?> = MutableLiveData()

    val selectedStop: MutableLiveData<RouteStop?> = MutableLiveData()

    val thirdPartyLinks: MutableLiveData<ThirdPartlyLinkData?> = MutableLiveData()

    fun updateRouteType(type: MultiStopRouteType) {
        routeType.value = type
    }

    fun setCustomNavigationData(customRoute: NavigationCustomData) {
        updateDistance(customRoute)
    }

    /**
     * Loads every profile on the IO dispatcher and uses postValue, since setValue may only be
     * called on the main thread.
     */
    fun getHazmat() {
        viewModelScope.launch(Dispatchers.IO) {
            hazmatList.postValue(hazmatRepository.getAllProfiles())
        }
    }

    /**
     * Looks the profile up again by its id, so selectedHazmat receives the stored record rather
     * than the object that was passed in.
     */
    fun selectHazmat(hazmat: HazmatProfile) {
        viewModelScope.launch(Dispatchers.IO) {
            val fullHazmatProfile = hazmatRepository.getProfileById(hazmat.id)
            selectedHazmat.postValue(fullHazmatProfile)
        }
    }

    fun updateDistance(customRoute: NavigationCustomData) {
        // Keeps a distance that is already set; otherwise sums segment lengths in meters along the
        // first polyline feature, and falls back to 0.0 when there is no feature or geometry.
        // Example: three points give two segments (i = 0 and 1), while one point or an empty list
        // runs no loop and yields 0.0.
        val distance: Double = customRoute.distance ?: customRoute.polylines?.features?.firstOrNull()
            ?.geometry?.coordinates?.let { coordinatesList ->
                var totalDistance = 0.0
                for (i in 0 until coordinatesList.size - 1) {
                    // Each coordinate pair is read as [longitude, latitude], the GeoJSON order.
                    val lat1 = coordinatesList[i][1]
                    val lon1 = coordinatesList[i][0]
                    val lat2 = coordinatesList[i + 1][1]
                    val lon2 = coordinatesList[i + 1][0]
                    val startPoint = Location("Point A").apply {
                        latitude = lat1
                        longitude = lon1
                    }
                    val endPoint = Location("Point B").apply {
                        latitude = lat2
                        longitude = lon2
                    }
                    // Calculate the distance between the two points and add it to total distance
                    totalDistance += startPoint.distanceTo(endPoint)
                }
                totalDistance
            } ?: 0.0

        // Publishes a copy with the resolved distance via setValue, so this must run on the main
        // thread.
        routeData.value = customRoute.copy(distance = distance)
    }

    override fun onCleared() {
        super.onCleared()
        // memory clean up
        stops.clear()
    }

}
