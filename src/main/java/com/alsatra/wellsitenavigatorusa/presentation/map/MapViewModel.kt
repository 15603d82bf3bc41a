package com.alsatra.wellsitenavigatorusa.presentation.map

import android.content.SharedPreferences
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.markers.SortMyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.markers.toMyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailResponse
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.OnlineMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.RouteRepository
import com.alsatra.wellsitenavigatorusa.presentation.map.geohash.GeoHash
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response

class MapViewModel {
    private lateinit var preferences: SharedPreferences
    private lateinit var layerRepository: LayerRepository
    private lateinit var routeRepository: RouteRepository
    private lateinit var onlineMarkerRepository: OnlineMarkerRepository

    private var selectedStates: List<String> = emptyList()
    private lateinit var markers: MutableStateFlow<List<MyLocation>>

    private suspend fun loadLayer() {
        val layers = layerRepository.getLayers()

        // Layers are checked in fixed priority WELLS, then SWD, then RIGS; the first one present
        // is saved as the user layer and applied.
        if (layers.any { it.name == "WELLS" }) {
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_LAYER, "WELLS")
            setLayer("WELLS")
        } else if (layers.any { it.name == "SWD" }) {
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_LAYER, "SWD")
            setLayer("SWD")
        } else if (layers.any { it.name == "RIGS" }) {
            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_LAYER, "RIGS")
            setLayer("RIGS")
        } else {
            // NOTE: reset the read-only database instance in case none of the layers are present
            WellsiteDatabaseReadOnly.instance = null
        }
    }


    private fun loadOfflineLayerMarkers(locationRepository: MapMarkerRepository, adjacentsSet: Set<String>, latLng: LatLng, markerLimit: Int){
        // A query failure is logged and treated as no markers, so the map is cleared rather than
        // left stale.
        val total = try {
            locationRepository
                .findMarkersInAreas(selectedStates, adjacentsSet.toList())
        } catch (e: Exception) {
            // NOTE: log the exception and display empty map
            ErrorLogger.log("OfflineLayerMarkers", e)
            emptyList()
        }
        // Sorting happens before take, so the markerLimit markers kept are the nearest to latLng.
        val result = total.sortedWith(SortMyLocation(latLng)).take(markerLimit)

        if (!MapFragment.showingFavorites) {
            this@MapViewModel.markers.value = result
        }
    }

    private suspend fun loadOnlineLayerMarkers(readOnlyDb: WellsiteDatabaseReadOnly, latLng: LatLng, locationRepository: MapMarkerRepository, markerLimit: Int){
        try {
            // Any marker in the read-only database switches this call to offline mode; the server
            // is only queried when the local table is empty.
            val locationsExists = readOnlyDb.markerDao().hasMarkers()
            // NOTE: if there are offline locations then display those instead
            if (locationsExists) {

                // NOTE: determine the 5-digit geohashes in the area
                val hash = GeoHash(
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    5
                )
                // The adjacent box yields the centre cell and its neighbours; collecting into a
                // set keeps each 5-character geohash once before the area query.
                val set = hash.getAdjacentBox()
                    .fold(mutableSetOf<String>()) { acc, cur ->
                        acc.add(
                            cur.toString()
                        )
                        acc
                    }

                val total = locationRepository
                    .findMarkersInAreas(selectedStates, set.toList())

                // An empty area clears the map even while favorites are showing, unlike the
                // non-empty path below, which leaves favorites untouched.
                if (total.isEmpty()) {
                    markers.value = emptyList()
                    return
                }

                val result = total.sortedWith(SortMyLocation(latLng)).take(markerLimit)

                if (!MapFragment.showingFavorites) {
                    markers.value = result
                }
                return
            }

            // NOTE: if the user is not logged in then stop here
            val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
            // Without a stored access token no request is made and the map is cleared.
            if (accessToken == null) {
                markers.value = emptyList()
                return
            }

            // NOTE: load locations from server
            val layer = getUserLayer() ?: "WELLS"
            val filter = layerFilterText()
            val response = onlineMarkerRepository
                .getMarkers(
                    accessToken,
                    geohashLength = 5,
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    filterBy = layer,
                    selectedLayers = 2,
                    withChildren = "MARKER",
                    well_type = filter
                )

            val body = response.body()
            // A non-2xx status, a missing body and success == false are all treated the same way:
            // an empty map.
            if (!response.isSuccessful || body == null || !body.success) {
                markers.value = emptyList()
                return
            }

            // NOTE: sort the values by distance
            val entityResult = body.data.markers.data.sortedWith(
                DistanceComparator(
                    latLng,
                    3
                )
            ).take(markerLimit)


            val result = entityResult.map { entity -> toMyLocation(entity, layer) }

            // While favorites are shown, the fetched markers are discarded so they do not replace
            // the favorites list.
            if (!MapFragment.showingFavorites) {
                markers.value = result
            }

        } catch (e: Exception) {
            // NOTE: log the error and display empty map
            ErrorLogger.log("LoadOnlineLayerMarkers", e)
            markers.value = emptyList()
        }
    }

    private suspend fun loadRoute(accessToken: String, id: Int): Response<RecordRouteDetailResponse> {
        return routeRepository.getRoute(accessToken, id)
    }

    private suspend fun loadSelectedStates() {
        val gson = Gson()
        val stateListType = object : TypeToken<List<String>>() {}.type
        val serialized = preferences.getString(PreferenceHelper.Key.USER_STATES.key, null)
        val deserialized = if (serialized != null) {
            // Gson can return null for a stored JSON "null", so the cast below would then fail;
            // only a missing key is mapped to an empty list here.
            gson.fromJson<List<String>>(serialized, stateListType)
        } else {
            emptyList<String>()
        }
        // Splits of Texas (TXW, TXE, TXS, TXN) collapse to the single "TX" code, and distinct()
        // drops the duplicates this creates, so ["TXW","TXE","OK"] becomes ["TX","OK"].
        selectedStates = (deserialized as List<String>).map { state ->
            when (true) {
                listOf("TXW", "TXE", "TXS", "TXN").contains(state) -> {
                    "TX"
                }
                else -> state
            }
        }.distinct()
    }
}
