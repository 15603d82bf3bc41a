/*
 * Holds the route list screen's state. It fetches the user's saved routes and exposes them through
 * routesLiveData, and it supports filtering, deleting, loading one route for navigation and
 * sharing a route to the dispatcher chat. Server lists land in routesSource, and routesLiveData is
 * a mediator that rebuilds the shown list from it, either unchanged (loadRoutes) or filtered
 * (filterRoutes); whichever of the two ran last owns that mapping. Every request made in this
 * class reads the access token from shared preferences and stops early when none is stored.
 * Extension functions in sibling files reuse routesSource, routeRepository and app.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import timber.log.Timber
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launchRequest
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.get
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.ContentItemData
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.GeoJsonFeature as FeatureData
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.GeoJsonData
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.GeoJsonGeometry as GeometryData
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.ItemData
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRoute
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailBody
import com.alsatra.wellsitenavigatorusa.data.repositories.RouteRepository
import logging.AppLog
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.asRecordRouteModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.NavDirections

class RoutesViewModel(val app: Application) : AndroidViewModel(app) {
    private val gson = Gson()

    /**
     * RouteRepository is referenced as a singleton object rather than injected, and the extension
     * functions call it through this property.
     */
    val routeRepository = RouteRepository
    var pendingRouteId: String? = null
    val shareState = SingleLiveEvent<Pair<String, RecordRouteDetailBody?>>()
    /**
     * The access token for every request here and the user layer for analytics are both read from
     * this file.
     */
    internal val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences(
            "wellsite_preferences",
            Context.MODE_PRIVATE
        )
    internal val busyState = SingleLiveEvent<Boolean>()
    private val loadingState = SingleLiveEvent<Pair<String, Boolean>>()

    /**
     * Shows routesSource as passed through the observer installed last: either loadRoutesCallback
     * or the filter set up by filterRoutes.
     */
    internal val routesLiveData = MediatorLiveData<List<RecordRoute>>()
    /**
     * The unfiltered list, as received from the server or patched by editRoute; filterRoutes
     * always works from it, so changing the filter loses no routes.
     */
    val routesSource = MutableLiveData<List<RecordRoute>>()

    private val errorState = SingleLiveEvent<String>()

    // Add field to hold NavDirections
    var navDirections: NavDirections? = null
    val selectedRoute = MutableLiveData<RecordRouteDetailBody?>()
    val deleteState = SingleLiveEvent<String>()
    val shareTrackingState = SingleLiveEvent<String>()
    val navigationTrigger = MutableLiveData<RecordRouteDetailBody?>()
    private val routeList = ArrayList<RecordRoute>()
    internal val checkingMarkers = MutableLiveData(false)
    val cachedRoutes = mutableListOf<RecordRoute>()

    init {
        loadRoutes()
    }

    fun loadRoutes() {
        // Without a stored token nothing is loaded and busyState is left untouched.
        val token = preferences.get<String>(Key.ACCESS_TOKEN) ?: return
        viewModelScope.launch(Dispatchers.Main) {
            busyState.value = true
            // The source must be removed before it is added again, because MediatorLiveData throws
            // if the same source is added with a different observer, which is the case after
            // filterRoutes installed its own.
            routesLiveData.removeSource(routesSource)
            routesLiveData.addSource(routesSource) { list ->
                loadRoutesCallback(
                    list
                )
            }
        }
        // The response data is posted into routesSource, and the observer set above copies it into
        // routesLiveData; the third lambda is empty, so a failed request keeps the current list.
        viewModelScope.launchRequest(
            { ApiServiceHolder.service.getRecordRoutes("Cache-Control", ApiServiceHolder.bearer(token)).body() },
            { response ->
                routesSource.postValue(response?.data?.asRecordRouteModel())
            },
            { }
        )

        viewModelScope.launch(Dispatchers.Main) {
            busyState.value = false
        }
    }

    internal fun loadRoutesCallback(list: List<RecordRoute>?) {
        // A null list becomes an empty one, so this path never hands null to observers, and the
        // list is copied rather than shared.
        routesLiveData.value = list?.toMutableList() ?: mutableListOf()
    }

    /**
     * Logs a shared_route analytics event; for example, a planned route with 3 items and no stored
     * layer sends route_total_stops 3, layer_id "none" and route_type "route".
     */
    fun shareRouteDetails(route: RecordRouteDetailBody, isRecorded: Boolean) {
        val routeId = route.id.toString()
        val routeName = route.name
        val totalStops = route.items.size
        val layerId = preferences.getString(Key.USER_LAYER.key, null)
        val routeType = if (isRecorded) "recorded" else "route"
        AnalyticsTracker.logEvent(
            "shared_route",
            mapOf(
                "route_id" to routeId,
                "route_name" to routeName,
                "route_total_stops" to totalStops,
                "layer_id" to (layerId ?: "none"),
                "route_type" to routeType
            )
        )
    }

    fun shareRouteData(id: Int, isRecorded: Boolean) {
        // Runs on the IO thread. A null route (no token, an unsuccessful response or an exception)
        // ends the share silently; otherwise the items are encoded as JSON and the send is
        // launched in viewModelScope, which runs on the main dispatcher.
        val callback: (RecordRouteDetailBody?) -> Unit = { loadedRoute ->
            if (loadedRoute != null) {
                val stringRoute = serializeToJson(loadedRoute.items)
                viewModelScope.launch {
                    shareRouteToDispatcher(stringRoute, loadedRoute, isRecorded)
                }
            }
        }

        busyState.value = true
        val token = preferences.get<String>(Key.ACCESS_TOKEN) ?: run {
            callback(null)
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = routeRepository.requestWithBearer(token, id)
                // Uses postValue because this coroutine runs on Dispatchers.IO; the busy flag is
                // cleared before the route is handed on.
                busyState.postValue(false)
                if (response.isSuccessful) {
                    val route = response.body()?.data
                    callback(route)
                } else {
                    callback(null)
                }
            } catch (e: Exception) {
                Timber.tag("Route").e(e)
                busyState.postValue(false)
                callback(null)
            }
        }
    }


    fun trackCustomRouteShare(
        routeBaseId: Int,
        isRecorded: Boolean,
    ) {
        // Posted at once, before the route is fetched, so observers learn which id was shared even
        // if the fetch fails.
        shareTrackingState.postValue(routeBaseId.toString())

        viewModelScope.launch(Dispatchers.IO) {
            val token = preferences.get<String>(Key.ACCESS_TOKEN) ?: return@launch
            val response = routeRepository.requestWithBearer(token, routeBaseId)
            if (response.isSuccessful) {
                val routeData = response.body()?.data ?: return@launch
                // The fresh detail body supplies the name and stop count for the analytics event.
                shareRouteDetails(routeData, isRecorded)
            }
        }
    }

    /**
     * Encodes the route payload sent to chat by hand, recursing through lists and the route data
     * classes; strings are only wrapped in quotes, and any type not listed becomes null. For
     * example, listOf(2, true, "a") yields [2,true,"a"].
     */
    fun serializeToJson(obj: Any?): String {
        return when (obj) {
            is String -> "\"$obj\""
            is Number, is Boolean -> obj.toString()
            is GeoJsonData -> {
                val features = obj.features.joinToString(",") { serializeToJson(it) }
                """{"type":"${obj.type}","features": [$features]}"""
            }

            is FeatureData -> """{"type":"Feature","geometry":${serializeToJson(obj.geometry)}}"""
            is List<*> -> obj.joinToString(prefix = "[", postfix = "]", separator = ",") {
                serializeToJson(it)
            }
            is ItemData -> {
                val type = obj.type
                val title = obj.title
                val description = serializeToJson(obj.description)
                val lat = obj.lat
                val lng = obj.lng
                val radius = obj.radius
                val content = serializeToJson(obj.content)
                """{"type":"$type","title":"$title","description":$description,"lat": $lat,"lng": $lng,"radius":$radius,"content":$content}"""
            }
            is ContentItemData -> {
                val type = obj.type
                val content = obj.data
                // The transcription key, with its leading comma, appears only when a transcription
                // exists, so a ContentItemData without one yields just its type and data.
                val transcription =
                    obj.transcription?.let { ", \"transcription\": ${serializeToJson(it)}" } ?: ""
                """{ "type": "$type", "data": "$content"$transcription }"""
            }
            is GeometryData -> """{"type": "${obj.type}","coordinates":${serializeToJson(obj.coordinates)}}"""
            null -> "null"
            else -> "null"
        }
    }

    fun deleteRecordRoute(routeId: Int) {
        val token = preferences.get<String>(Key.ACCESS_TOKEN) ?: return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                ApiServiceHolder.service.deleteRecordRoute("Cache-Control", ApiServiceHolder.bearer(token), routeId)
                // Reloads the list only after the delete call returns without throwing; loadRoutes
                // switches back to the main thread by itself.
                loadRoutes()
            } catch (error: Exception) {
                Timber.tag("Route").e(error)
                AppLog.log(
                    "RecordRoutesViewModel",
                    error.message.toString()
                )
            }
        }.invokeOnCompletion { error ->
            if (error != null) {
                // The cause is non-null only when the job was cancelled or something escaped the
                // catch above, such as a Throwable that is not an Exception.
                errorState.postValue(error.message.toString())
            }
        }

    }

    /**
     * Applies a case-insensitive name filter over the full routesSource list, so "pad" keeps
     * "North Pad 2", and sorts the result with the largest createdAt first. With no routes loaded
     * it returns without changing anything.
     */
    fun filterRoutes(name: String) {
        // Step 1: Get current full (original) list
        var originList =
            if (routesSource.value.isNullOrEmpty()) {
                return
            } else {
                routesSource
            }
        // Replacing the observer keeps later routesSource updates, such as an editRoute patch,
        // filtered until loadRoutes installs the unfiltered callback again; if routesLiveData is
        // active, the new observer runs at once with the current list.
        routesLiveData.removeSource(originList)
        routesLiveData.addSource(originList) { list ->
            run {
                val filteredList =
                    list?.filter {
                        it.name.contains(name, ignoreCase = true)
                    }?.sortedByDescending { it.createdAt }
                routesLiveData.postValue(filteredList)
            }
        }
    }

    fun loadRoute(
        onStartRouteNavigation: () -> Unit,
        id: Int,
    ) {
        busyState.value = true

        val token =
            preferences.get<String>(Key.ACCESS_TOKEN) ?: return

        viewModelScope.launchRequest(
            { routeRepository.requestWithBearer(token, id) },
            { response ->
                busyState.postValue(false)
                // selectedRoute may receive null when the body is missing, and
                // onStartRouteNavigation is invoked either way.
                selectedRoute.postValue(response?.body()?.data)
                onStartRouteNavigation()
            },
            {
                busyState.postValue(false)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // The cached routes live only as long as this ViewModel.
        cachedRoutes.clear() // reset when ViewModel is destroyed
    }
}
