/*
 * Turns incoming deep-link parameters into navigation targets and, through the companion, builds
 * short share links for favorites and custom pins. handleDeepLink is the entry point: it first
 * tries to match an SSO login redirect, then dispatches on the action (or event type) value, then
 * on the nav-to value. Base64 JSON payloads are decoded with the shared Gson instance into share
 * entities, which are handed to Navigation.tabsAction. Shared-route actions return no target;
 * handleShareRoute instead launches the maps host itself or shows an error dialog through the
 * activity's main nav controller. Exceptions thrown inside handleDeepLink are logged and turned
 * into a null result, so callers see null both for nothing to do and for malformed links.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import analytics.AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.widget.Toast
import logging.ExceptionLogger
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.ViewModelExtensions
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHandler.Feature
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHandler.Key
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.GetSsoLoginValidationStateUseCase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorite
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorites
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailBody
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.asNavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.data.entities.route_note.ContentType
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData
import com.alsatra.wellsitenavigatorusa.data.repositories.TrackingRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import com.alsatra.wellsitenavigatorusa.insights.InsightEvents
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostLauncher
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import dagger.hilt.android.EntryPointAccessors
import app.recording.prefill.Overview
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import logging.AppLog
import app.navigation.actions.DeepLinkErrorAction
import app.navigation.actions.LoginAction
import app.navigation.actions.ResetPasswordAction
import app.navigation.actions.SignupPasswordAction
import directions.Navigation
import org.json.JSONObject
import app.route.model.DeeplinkSource
import app.route.model.NavigationStop

/**
 * Holds no state beyond one Gson parser; instance methods decode incoming links, while companion
 * methods create outgoing ones and need no instance.
 */
class DeepLinkHelper {
    /**
     * One parser is reused for every payload; each call passes an explicit TypeToken type so that
     * generic lists keep their element type.
     */
    private val gson: Gson = Gson()

    companion object {
        // Builds a short link for a favorite marker. Analytics and the server tracking event are
        // sent before the link exists, so they are recorded even if link creation fails. The
        // listener ignores its error argument, so the callback gets whatever URL Branch supplies,
        // possibly null, together with the layer.
        fun shareFavoriteLink(
            markerId: String,
            nickname: String?,
            color: String,
            layer: String,
            entrances: String,
            context: Context,
            callback: (String?, String) -> Unit
        ) {
            AnalyticsHelper.logEvent(EventType.SHARE_LOCATION) {
                param(FirebaseAnalytics.Param.ITEM_ID, markerId)
                // A null nickname is logged as an empty item name rather than omitted.
                param(FirebaseAnalytics.Param.ITEM_NAME, nickname ?: "")
                param(FirebaseAnalytics.Param.CATEGORY, layer)
            }

            // Posts only when an access token is stored; see shareEvent.
            shareEvent(layer)

            val universalObject = BranchUniversalObject()
            // Every value travels as a Branch control parameter, and the action parameter is what
            // handleDeepLink later switches on to rebuild a ShareFavorite; the receiving side
            // reads GATES as a Base64 JSON list of Entrance objects.
            universalObject.generateShortUrl(
                context,
                LinkProperties()
                    .addControlParameter(Key.MARKER_ID.value, markerId)
                    .addControlParameter(Key.NICKNAME.value, nickname)
                    .addControlParameter(Key.COLOR.value, color)
                    .addControlParameter(Key.GATES.value, entrances)
                    .addControlParameter(Key.ACTION.value, Feature.SHARE_FAVORITE.value),
                Branch.BranchLinkCreateListener { url, _ ->
                    callback(url, layer)
                }
            )
        }

        /** Records the share of a marker of [layerId] before its link is built. */
        fun handleLayerId(layerId: String) = shareEvent(layerId)

        /** The custom marker list shares a pin under this name. */
        fun createMarkerLink(
            name: String,
            latitude: Double,
            longitude: Double,
            color: String,
            context: Context,
            callback: ShareMarker
        ) = sharePinLink(name, latitude, longitude, color, context, callback)

        // Sends a server tracking event for a share of the given layer. It reads the access token
        // from the app's private preferences, and with no token nothing is sent. The request is
        // launched on GlobalScope with two empty callbacks, so it is not tied to any screen and
        // the caller never learns the outcome.
        @OptIn(DelicateCoroutinesApi::class)
        private fun shareEvent(layer: String) {
            val app = WellsiteApplication.instance
            val authToken = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
                .getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)

            authToken?.let { token ->
                val requestData = mutableMapOf<String, String>()
                // The payload holds a single entry, layer mapped to the given layer id, sent under
                // the MOBILE_SHARE event name.
                requestData["layer"] = layer
                val trackingRepository = TrackingRepository
                ViewModelExtensions.launchWithCallbacks(
                    GlobalScope,
                    { trackingRepository.postTrackingEvent(token, "MOBILE_SHARE", requestData) },
                    {},
                    {}
                )
            }
        }

        fun sharePinLink(
            name: String,
            latitude: Double,
            longitude: Double,
            color: String,
            context: Context,
            callback: ShareMarker
        ) {
            AnalyticsHelper.logEvent(EventType.SHARE_PIN) {
                // The destination parameter joins both coordinates as "lat, lng", e.g. "31.5,
                // -102.25".
                param(FirebaseAnalytics.Param.DESTINATION, latitude.toString() + ", " + longitude.toString())
                param(FirebaseAnalytics.Param.ITEM_NAME, name)
            }

            val universalObject = BranchUniversalObject()

            // The callback fires only when Branch reports no error, so on failure the caller hears
            // nothing.
            universalObject.generateShortUrl(
                context,
                LinkProperties()
                    .addControlParameter(Key.NAME.value, name)
                    .addControlParameter(Key.LATITUDE.value, latitude.toString())
                    .addControlParameter(Key.LONGITUDE.value, longitude.toString())
                    .addControlParameter(Key.COLOR.value, color)
                    .addControlParameter(Key.ACTION.value, Feature.SHARE_CUSTOM_MARKER.value),
                Branch.BranchLinkCreateListener { url, error ->
                    if (error == null) callback.generateLinkCallback(url!!)
                }
            )
        }
    }

    /**
     * Reads the ROUTES parameter, Base64-decodes it to UTF-8 JSON, strips content subtypes with
     * normalizeRouteTypes and parses a list of RouteLink, returning only the first. A missing key
     * throws JSONException, which handleShareRoute catches; an empty decoded string or an empty
     * list gives null.
     */
    private fun getRouteLink(params: JSONObject): RouteLink? {
        val routes = params.getString(Key.ROUTES.value)
        val routesListType = object : TypeToken<List<RouteLink>>() {}.type
        val routesJson = String(Base64.decode(routes, Base64.NO_WRAP), Charsets.UTF_8)
        val normalizedRoutesJson = normalizeRouteTypes(routesJson)
        // The empty check guards the Gson call; emptyList makes firstOrNull return null instead of
        // parsing nothing.
        return if (normalizedRoutesJson.isNotEmpty()) {
            gson.fromJson<List<RouteLink>>(normalizedRoutesJson, routesListType)
        } else {
            emptyList()
        }?.firstOrNull()
    }

    @Suppress("DEPRECATION")
    fun handleDeepLink(context: Context, params: JSONObject): Pair<Any, NavControllersEnum?>? {
        try {
            // Runs first so that a login redirect carrying state and code is answered before any
            // share action is looked at.
            handleSSOResultDeeplink(context, params)?.let { return it }

            // ACTION takes precedence over EVENT_TYPE; with neither present, action stays null and
            // only the nav-to stage can match.
            val action = if (params.has(Key.ACTION.value)) {
                params.getString(Key.ACTION.value)
            } else if (params.has(Key.EVENT_TYPE.value)) {
                params.getString(Key.EVENT_TYPE.value)
            } else {
                null
            }
            val id = if (params.has(Key.ID.value)) {
                params.getInt(Key.ID.value)
            } else if (params.has(Key.EVENT_ID.value)) {
                params.getInt(Key.EVENT_ID.value)
            } else {
                null
            }

            // Share and import actions need a stored access token; without one these links skip to
            // the third-party and nav-to stages, so a signed-out user gets no target from them
            // unless the link also carries a nav-to value.
            if (action?.isNotEmpty() == true && SessionUtils.hasAccessToken()) {
                when(action) {
                    Feature.SHARE_FAVORITE.value -> {
                        // Each getString throws if its key is missing, and the outer catch turns
                        // that into a null result, so a favorite link needs all four keys.
                        val markerId = params.getString(Key.MARKER_ID.value)
                        val nickname = params.getString(Key.NICKNAME.value)
                        val color = params.getString(Key.COLOR.value)
                        val gates = params.getString(Key.GATES.value)
                        val entrancesListType = object : TypeToken<List<Entrance>>() {}.type
                        val gatesJson = String(
                            Base64.decode(gates, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )
                        val entrances = gson.fromJson<List<Entrance>>(gatesJson, entrancesListType)
                        entrances?.map { entrance ->
                            entrance.id = entrance.id ?: ""
                            entrance
                        }

                        // The favorite is not opened on a marker, since markerId is null; the
                        // FAVORITES tab receives it as favoriteLink.
                        return Navigation.tabsAction(
                            markerId = null,
                            doNavigation = "FAVORITES",
                            favoriteLink = ShareFavorite(markerId, nickname, color, entrances)
                        ) to NavControllersEnum.NAV_MAIN
                    }

                    // A folder link carries its name, layer id and a Base64 JSON list of
                    // favorites; all three keys are required.
                    Feature.SHARE_FOLDER.value -> {
                        val name = params.getString(Key.NAME.value)
                        val favorites = params.getString(Key.FAVORITES.value)
                        val layerId = params.getString(Key.LAYER_ID.value)
                        val favoritesListType = object : TypeToken<List<ShareFavorite>>() {}.type
                        val favoritesJson = String(
                            Base64.decode(favorites, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )
                        val favoritesData = gson.fromJson<List<ShareFavorite>>(favoritesJson, favoritesListType)

                        return Navigation.tabsAction(
                            markerId = null,
                            doNavigation = "FAVORITES",
                            shareFolder = ShareFolder(name, favoritesData, layerId)
                        ) to NavControllersEnum.NAV_MAIN
                    }

                    // Imports loose favorites plus folders. An empty decoded favorites string
                    // leaves favoritesData null instead of handing an empty string to Gson.
                    Feature.IMPORT_FAVORITES.value -> {
                        val favorites = params.getString(Key.FAVORITES.value)
                        val favoritesListType = object : TypeToken<List<ShareFavorite>>() {}.type
                        val favoritesJsonString = String(
                            Base64.decode(favorites, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )
                        val favoritesData = favoritesJsonString.isEmpty().takeIf { it == false }?.run {
                            gson.fromJson<List<ShareFavorite>>(favoritesJsonString, favoritesListType)
                        }
                        // FOLDERS must be present as a JSON array, or getJSONArray throws and the
                        // link yields null; an array of length 0 gives folderData null rather than
                        // an empty list.
                        val folders = params.getJSONArray(Key.FOLDERS.value)

                        val folderData = folders.length().takeIf { it != 0 }?.run {
                            val arr = arrayListOf<ShareFolder>()
                            (0 until folders.length()).forEach{ i ->
                                val folder = folders.getJSONObject(i)
                                // Each folder object repeats the outer layout of name, layer id
                                // and its own Base64 JSON favorites list; any missing key aborts
                                // the whole import.
                                val folderName = folder.getString(Key.NAME.value)
                                val favoriteData = folder.getString(Key.FAVORITES.value)
                                val favoriteLayerId = folder.getString(Key.LAYER_ID.value)

                                val folderFavoritesListType = object : TypeToken<List<ShareFavorite>>() {}.type
                                val folderFavoritesJson = String(
                                    Base64.decode(favoriteData, Base64.NO_WRAP),
                                    Charsets.UTF_8
                                )
                                val folderFavior = gson.fromJson<List<ShareFavorite>>(folderFavoritesJson, folderFavoritesListType)
                                arr.add(ShareFolder(folderName, folderFavior, favoriteLayerId))
                            }
                            arr
                        }

                        return Navigation.tabsAction(
                            markerId = null,
                            doNavigation = "FAVORITES",
                            favorites = ShareFavorites(favoritesData, folderData)
                        ) to NavControllersEnum.NAV_MAIN
                    }

                    // A single pin arrives as plain strings rather than a JSON payload. It gets an
                    // empty marker id, and coordinates fall back to 0.0 when they don't parse,
                    // e.g. "31.5" becomes 31.5 but "" becomes 0.0.
                    Feature.SHARE_CUSTOM_MARKER.value -> {
                        val name = params.getString(Key.NAME.value)
                        val latitude = params.getString(Key.LATITUDE.value)
                        val longitude = params.getString(Key.LONGITUDE.value)
                        val color = params.getString(Key.COLOR.value)

                        val markerData = listOf(ShareCustomMarker(
                            markerId = "",
                            name = name,
                            lat = latitude.toDoubleOrNull() ?: 0.0,
                            lng = longitude.toDoubleOrNull() ?: 0.0,
                            color = color ?: FavoriteColors.DEFAULT.value
                        ))

                        // Wrapped as a one-element mutable list with no folders.
                        return Navigation.tabsAction(
                            markerId = null,
                            doNavigation = "CUSTOM_MARKERS",
                            customMarkers = ShareCustomMarkers(markerData.toMutableList(), null)
                        ) to NavControllersEnum.NAV_MAIN
                    }

                    // Unlike SHARE_CUSTOM_MARKER_FOLDER, this branch passes the markers as parsed,
                    // without filling in missing ids or colors.
                    Feature.SHARE_CUSTOM_FOLDER.value -> {
                        val folderName = params.getString(Key.NAME.value)
                        val markers = params.getString(Key.CUSTOM_MARKERS.value)
                        val customMarkersListType = object : TypeToken<List<ShareCustomMarker>>() {}.type
                        val markersJson = String(
                            Base64.decode(markers, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )
                        val customMarkers = gson.fromJson<List<ShareCustomMarker>>(markersJson, customMarkersListType)

                        return Navigation.tabsAction(
                            markerId = null,
                            doNavigation = "CUSTOM_MARKERS",
                            customFolder = ShareCustomFolder(
                                name = folderName,
                                customMarkers = customMarkers
                            )
                        ) to NavControllersEnum.NAV_MAIN
                    }

                    // Same payload as SHARE_CUSTOM_FOLDER, but each marker goes through
                    // fillMarkerDefaults and the list is copied into an ArrayList; if Gson returns
                    // null, the folder is built with null markers.
                    Feature.SHARE_CUSTOM_MARKER_FOLDER.value -> {
                        val folderName = params.getString(Key.NAME.value)
                        val markers = params.getString(Key.CUSTOM_MARKERS.value)
                        val customMarkersListType = object : TypeToken<List<ShareCustomMarker>>() {}.type
                        val markersJson = String(
                            Base64.decode(markers, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )

                        // onEach mutates the markers in place and returns the same list, so the
                        // copy below holds the filled-in markers.
                        gson.fromJson<List<ShareCustomMarker>>(markersJson, customMarkersListType)?.let { markerData ->
                            markerData.onEach { fillMarkerDefaults(it) }
                        }?.run {
                            ArrayList<ShareCustomMarker>(this)
                        }.let {
                            return Navigation.tabsAction(
                                markerId = null,
                                doNavigation = "CUSTOM_MARKERS",
                                customFolder = ShareCustomFolder(
                                    name = folderName,
                                    customMarkers = it
                                )
                            ) to NavControllersEnum.NAV_MAIN
                        }
                    }

                    // Uses the opt getters, so missing keys don't throw: a missing CUSTOM_MARKERS
                    // gives "", which decodes to an empty string and leaves customMarkers null.
                    Feature.SHARE_CUSTOM_MARKERS.value -> {
                        val customMarkerList = params.optString(Key.CUSTOM_MARKERS.value)
                        val customMarkersListType = object : TypeToken<List<ShareCustomMarker>>() {}.type
                        val customMarkerListString = String(
                            Base64.decode(customMarkerList, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )
                        val customMarkers = customMarkerListString.isEmpty().takeIf { it == false }?.run {
                            gson.fromJson<List<ShareCustomMarker>>(customMarkerListString, customMarkersListType)
                                ?.onEach { fillMarkerDefaults(it) }
                                ?.run {
                                    ArrayList<ShareCustomMarker>(this)
                                }
                        }
                        // optJSONArray gives null when the key is missing or is not an array.
                        val folders = params.optJSONArray(Key.FOLDERS.value)

                        // Only an empty array yields null. A missing array makes the comparison
                        // null == 0, which is false, so the else branch loops zero times and
                        // yields an empty list; e.g. no folders key gives [], while folders []
                        // gives null.
                        val folderData = if (folders?.length() == 0) {
                            null
                        } else {
                            val arr = arrayListOf<ShareCustomFolder>()
                            (0 until (folders?.length() ?: 0)).forEach{ i ->
                                val folder = folders?.optJSONObject(i)
                                val folderName = folder?.optString(Key.NAME.value)
                                val markers = folder?.optString(Key.CUSTOM_MARKERS.value)

                                val folderFavoritesListType = object : TypeToken<List<ShareCustomMarker>>() {}.type
                                val customFolderMarkerListString = String(
                                    Base64.decode(markers ?: "", Base64.NO_WRAP),
                                    Charsets.UTF_8
                                )

                                val markersArray = gson.fromJson<List<ShareCustomMarker>>(customFolderMarkerListString, folderFavoritesListType)
                                    ?.onEach { fillMarkerDefaults(it) }
                                    ?.run {
                                        ArrayList<ShareCustomMarker>(this)
                                    }
                                arr.add(ShareCustomFolder(folderName.orEmpty(), markersArray))
                            }
                            arr
                        }

                        return Navigation.tabsAction(
                            markerId = null,
                            doNavigation = "CUSTOM_MARKERS",
                            customMarkers = ShareCustomMarkers(customMarkers, folderData)
                        ) to NavControllersEnum.NAV_MAIN
                    }

                    // Works like IMPORT_FAVORITES but for custom markers: keys read with getString
                    // and getJSONArray are required, an empty decoded top-level list becomes null,
                    // and no marker defaults are filled in.
                    Feature.IMPORT_CUSTOM_MARKERS.value -> {
                        val customMarkers = params.getString(Key.CUSTOM_MARKERS.value)
                        val customMarkersListType = object : TypeToken<List<ShareCustomMarker>>() {}.type
                        val customMarkersJson = String(
                            Base64.decode(customMarkers, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )
                        val customMarkersData = customMarkersJson.isEmpty().takeIf { it == false }?.run {
                            gson.fromJson<List<ShareCustomMarker>>(customMarkersJson, customMarkersListType)
                        }
                        val folders = params.getJSONArray(Key.FOLDERS.value)

                        // A zero-length folders array gives null; otherwise every folder needs a
                        // name and a Base64 JSON markers list.
                        val folderData = folders.length().takeIf { it != 0 }?.run {
                            val arr = arrayListOf<ShareCustomFolder>()
                            (0 until folders.length()).forEach { i ->
                                val folder = folders.getJSONObject(i)
                                val folderName = folder.getString(Key.NAME.value)
                                val markers = folder.getString(Key.CUSTOM_MARKERS.value)

                                val folderFavoritesListType = object : TypeToken<List<ShareCustomMarker>>() {}.type
                                val customFolderMarkerListString = String(
                                    Base64.decode(markers, Base64.NO_WRAP),
                                    Charsets.UTF_8
                                )

                                val markersArray = gson.fromJson<List<ShareCustomMarker>>(customFolderMarkerListString, folderFavoritesListType)
                                arr.add(ShareCustomFolder(folderName, markersArray))
                            }
                            arr
                        }

                        return Navigation.tabsAction(
                            markerId = null,
                            doNavigation = "CUSTOM_MARKERS",
                            customMarkers = ShareCustomMarkers(customMarkersData?.toMutableList(), folderData)
                        ) to NavControllersEnum.NAV_MAIN
                    }

                    // Route shares produce no target: handleShareRoute launches the maps host or
                    // shows an error dialog itself, and null tells the caller there is nothing
                    // more to navigate.
                    Feature.SHARE_ROUTE.value -> {
                        handleShareRoute(params, NavigationRouteType.AUTOMATED, context)
                        return null
                    }

                    // Drawings reuse the route handler with the DRAWN type. Without a route id,
                    // the handler shows the error dialog, since only SHARE_ROUTE passes its action
                    // check.
                    Feature.SHARE_DRAWING.value -> {
                        handleShareRoute(params, NavigationRouteType.DRAWN, context)
                        return null
                    }

                    // The same applies to recorded routes, with the RECORDED type.
                    Feature.SHARE_RECORD_ROUTE.value -> {
                        handleShareRoute(params, NavigationRouteType.RECORDED, context)
                        return null
                    }
                }
            }

            // Third-party shares are checked with or without a session. Each carries a company
            // license key, a shared item key and a company id, which travel with the target as
            // ThirdPartlyLinkData.
            if (action?.isNotEmpty() == true) {
                when(action) {
                    Feature.THIRD_PARTY_SHARE_ROUTE.value -> {
                        val companyLicenseKey = params.getString(Key.LICENSE_KEY.value)
                        val sharedItemKey = params.getString(Key.SHARED_ITEM_KEY.value)
                        val companyId = params.getString(Key.COMPANY_ID.value)
                        val partlyLinkData = ThirdPartlyLinkData(companyLicenseKey, sharedItemKey, companyId)

                        // Uses the same decode and normalize steps as getRouteLink, but keeps the
                        // parsed list and passes its first element as routeLink; an empty decoded
                        // string leaves routeLink null.
                        val routes = params.getString(Key.ROUTES.value)
                        val routesListType = object : TypeToken<List<RouteLink>>() {}.type
                        val routesJson = String(
                            Base64.decode(routes, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )
                        val normalizedRoutesJson = normalizeRouteTypes(routesJson)
                        val routesList =
                            if (normalizedRoutesJson.isNotEmpty()) gson.fromJson<List<RouteLink?>?>(
                                normalizedRoutesJson,
                                routesListType
                            ) else null

                        return Navigation.tabsAction(
                            markerId = null,
                            doNavigation = "MAP",
                            routeLink = routesList?.get(0),
                            partlyLinkData = partlyLinkData
                        ) to NavControllersEnum.NAV_MAIN
                    }

                    Feature.THIRD_PARTY_SHARE_DRAWING.value -> {
                        val companyLicenseKey = params.getString(Key.LICENSE_KEY.value)
                        val sharedItemKey = params.getString(Key.SHARED_ITEM_KEY.value)
                        val companyId = params.getString(Key.COMPANY_ID.value)
                        val partlyLinkData = ThirdPartlyLinkData(companyLicenseKey, sharedItemKey, companyId)

                        // Despite the plural key, the payload decodes as one NavigationCustomData
                        // object, normalized like route JSON before parsing.
                        val drawings = params.getString(Key.DRAWINGS.value)
                        val drawingsListType = object : TypeToken<NavigationCustomData>() {}.type
                        val drawingsJson = String(
                            Base64.decode(drawings, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )
                        val normalizedDrawingsJson = normalizeRouteTypes(drawingsJson)
                        val drawingsList =
                            if (normalizedDrawingsJson.isNotEmpty()) gson.fromJson<NavigationCustomData?>(
                                normalizedDrawingsJson,
                                drawingsListType
                            ) else null

                        return Navigation.tabsAction(
                            markerId = null,
                            doNavigation = "MAP",
                            customData = drawingsList,
                            partlyLinkData = partlyLinkData
                        ) to NavControllersEnum.NAV_MAIN
                    }

                    Feature.THIRD_PARTY_SHARE_RECORD_ROUTE.value -> {
                        val companyLicenseKey = params.getString(Key.LICENSE_KEY.value)
                        val sharedItemKey = params.getString(Key.SHARED_ITEM_KEY.value)
                        val companyId = params.getString(Key.COMPANY_ID.value)
                        val partlyLinkData = ThirdPartlyLinkData(companyLicenseKey, sharedItemKey, companyId)

                        // Recorded routes come under RECORD_ROUTES. Only the first
                        // RecordRouteDetailBody is used, converted with asNavigationCustomData,
                        // and an empty payload or empty list gives null customData.
                        val routes = params.getString(Key.RECORD_ROUTES.value)
                        val recordRouteListType = object : TypeToken<List<RecordRouteDetailBody>>() {}.type
                        val routesJson = String(
                            Base64.decode(routes, Base64.NO_WRAP),
                            Charsets.UTF_8
                        )
                        val normalizedRoutesJson = normalizeRouteTypes(routesJson)
                        val routesList =
                            if (normalizedRoutesJson.isNotEmpty()) gson.fromJson<List<RecordRouteDetailBody?>?>(normalizedRoutesJson, recordRouteListType) else null

                        return Navigation.tabsAction(
                            markerId = null,
                            doNavigation = "MAP",
                            customData = routesList?.firstOrNull()?.asNavigationCustomData(),
                            partlyLinkData = partlyLinkData
                        ) to NavControllersEnum.NAV_MAIN
                    }
                }
            }

            // Reached only when no action branch returned; nav-to values are matched regardless of
            // the access-token check.
            if (params.has(Key.NAV_TO.value)) {
                val navTo = params.getString(Key.NAV_TO.value)

                when (navTo) {
                    Feature.RESET_PASSWORD.value -> {
                        val token = params.getString(Key.RESET_SESSION_TOKEN.value)
                        return ResetPasswordAction(token) to NavControllersEnum.NAV_MAIN
                    }
                    // Both the current and the deprecated marker value open the map on markerId.
                    // layerId and gates are optional: a missing one is logged and passed as null
                    // instead of failing the link, while a missing markerId still throws into the
                    // outer catch.
                    Feature.SHARE_MARKER.value, Feature.SHARE_MARKER_DEPRECATED.value -> {
                        val markerId = params.getString(Key.MARKER_ID.value)
                        val layerId = try {
                            params.getString(Key.LAYER_ID.value)
                        } catch (e: Exception) {
                            ExceptionLogger.log("DeepLink", e)
                            null
                        }
                        val gates = try {
                            params.getString(Key.GATES.value)
                        } catch (e: Exception) {
                            ExceptionLogger.log("DeepLink", e)
                            null
                        }
                        return Navigation.tabsAction(
                            markerId = markerId,
                            layerId = layerId,
                            selectedGates = gates,
                            doNavigation = "MAP"
                        ) to NavControllersEnum.NAV_MAIN
                    }
                    Feature.CONFIRM_EMAIL.value -> {
                        val emailAddress = params.getString(Key.EMAIL.value)
                        return SignupPasswordAction(emailAddress, true) to NavControllersEnum.NAV_MAIN
                    }
                    Feature.MANAGE_SUBSCRIPTIONS.value -> {
                        // Subscription state comes from the same private preferences file that
                        // shareEvent reads; user type defaults to NEW, the business flag to false
                        // and the user id to -1.
                        val userType = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).getString(PreferenceHelper.Key.USER_TYPE.key, null) ?: UserType.NEW.value
                        val isBusiness =  WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).getBoolean(PreferenceHelper.Key.USER_IS_BUSINESS.key, false)
                        val customerId =  WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).getInt(PreferenceHelper.Key.USER_ID.key, -1)

                        // -1 is the default when no user id is stored; in that case nothing is
                        // returned here and the method ends with null.
                        if (customerId != -1) {
                            // The user counts as having a plan if business, of any type other than
                            // NEW, or holding a cached active subscription; e.g. a NEW,
                            // non-business user with no subscriptions reaches the navigation
                            // branch.
                            if (isBusiness || userType != UserType.NEW.value || !SubscriptionCache.activeSubscriptions.isNullOrEmpty()) {
                                // The toast is posted through mainExecutor, available from API 28;
                                // below that level this branch returns nothing here and the method
                                // falls through to its final null.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    context.mainExecutor.execute {
                                        Toast.makeText(context, "You already have a plan", Toast.LENGTH_SHORT).show()
                                    }
                                    return null
                                }
                            } else {
                                // Only users without a plan get a navigation target, an
                                // action-only direction for the main controller.
                                return ActionOnlyNavDirections(2131427420) to NavControllersEnum.NAV_MAIN
                            }
                        }
                    }
                }
            }
            // Reached when no stage matched, including an empty or absent action with no nav-to
            // value.
            return null
        } catch (e: Exception) {
            // Any exception from a missing key, bad Base64 or malformed JSON ends here; the link
            // is logged and treated as having no target.
            ExceptionLogger.log("DeepLink", e)
            AppLog.logError("DeepLinkHandler", "Exception: $e")
            return null
        }
    }

    /**
     * Opens a shared route from the first source that yields one: an explicit ROUTE_ID, the
     * RouteLink id, a negative vehicle profile id, or the stop list. Drawn segments, a
     * non-SHARE_ROUTE action or no usable data show the error dialog. Exceptions are only logged,
     * so they produce neither a route nor a dialog.
     */
    private fun handleShareRoute(params: JSONObject, routeType: NavigationRouteType, context: Context) {
        try  {
            AppLog.logInfo("DeepLinkHandler", "handleShareRoute: params: $params")
            val routeId = if (params.has(Key.ROUTE_ID.value)) {
                // A ROUTE_ID wins over everything else, whatever the action or payload.
                params.getInt(Key.ROUTE_ID.value)
            } else {
                null
            }

            if (routeId != null) {
                AppLog.logInfo("DeepLinkHandler", "handleShareRoute: navigating to overview with routeId: $routeId")
                openRouteOverview(routeId, routeType, context)
                return
            }

            // Labeled so that return@using leaves only this block and falls through to the error
            // log and dialog below, while a plain return ends the whole method once a route is
            // opened or the dialog is shown.
            run using@{
                val action = params.getString(Key.ACTION.value) ?: ""
                // Only SHARE_ROUTE passes; drawing and recorded-route links without a ROUTE_ID
                // stop here with the error dialog.
                if (action != Feature.SHARE_ROUTE.value) {
                    showErrorDialog(context)
                    return
                }

                // An empty routes payload or an empty list leaves the block and ends in the error
                // dialog below.
                val routeLink = getRouteLink(params) ?: return@using

                routeLink.id?.let {
                    // A non-numeric id, e.g. "abc", gives null, and the search moves on to the
                    // vehicle profile.
                    val routeId = it.toIntOrNull()

                    routeId?.let {
                        AppLog.logInfo("DeepLinkHandler", "handleShareRoute: navigating to overview with routeId: $routeId")
                        openRouteOverview(routeId, routeType, context)
                        return
                    }
                }

                routeLink.vehicleProfile?.let {
                    val vehicleProfileId = it.id

                    // A negative vehicle profile id carries the route id, so convert it to positive
                    if (vehicleProfileId != null && vehicleProfileId < 0) {
                        // For example, -42 becomes route 42.
                        val routeId = vehicleProfileId * -1
                        AppLog.logInfo("DeepLinkHandler", "handleShareRoute: navigating to overview with vehicleProfileId as routeId: $routeId")
                        openRouteOverview(routeId, routeType, context)
                        return
                    }
                }

                // Checked before the stops, so a link with both drawn segments and stops is
                // rejected.
                if (routeLink.draws.isNotEmpty()) {
                    // Don't support drawn shared links
                    AppLog.logDebug("DeepLinkHandler", "handleShareRoute: drawn segment found. Exiting with error banner")
                    showErrorDialog(context)
                    return
                }

                // An empty stop list becomes null, which skips the dispatch and ends in the error
                // dialog.
                val stops = routeLink.stops.takeIf { it.isNotEmpty() }

                // Stops are numbered from 1 in link order, and an unnamed stop is labeled from
                // that number, e.g. the third unnamed stop becomes "Stop 3".
                stops?.mapIndexed { index, stop ->
                    NavigationStop(
                        StopType.STOP,
                        Coordinate(stop.lat, stop.lng),
                        false,
                        index + 1,
                        DeeplinkSource.INSTANCE,
                        stop.name ?: "Stop ${index + 1}",
                        stop.id
                    )
                }?.let { routeStops ->
                    AppLog.logInfo("DeepLinkHandler", "handleShareRoute: navigating to overview with routeStops: $routeStops")
                    openDispatchedRoute(context, routeStops as ArrayList<NavigationStop>)
                    return
                }
            }

            // Reached when the labeled block exits early without opening a route.
            AppLog.logError("DeepLinkHandler", "handleShareRoute: route link or routeId not found. Exiting with error banner")
            showErrorDialog(context)
        } catch (e: Exception) {
            // Exceptions, such as a missing ACTION or ROUTES key, are logged here without the
            // error dialog.
            AppLog.logError("DeepLinkHandler", "handleShareRoute: Exception: $e")
        }
    }

    /**
     * Recognizes an SSO login redirect in the link's non-Branch URL. The state query parameter
     * must equal the saved login state, and on a match the code goes to LoginAction. Anything
     * missing, mismatched or throwing yields null, so handleDeepLink goes on with its other
     * stages.
     */
    private fun handleSSOResultDeeplink(context: Context, params: JSONObject): Pair<Any, NavControllersEnum>? = runCatching {
        val nonBranchLink = params.getString("+non_branch_link")
        val uri = Uri.parse(nonBranchLink)
        // These returns leave the whole function with null, since runCatching is inline.
        val incomingState = uri.getQueryParameter("state") ?: return null
        val incomingCode = uri.getQueryParameter("code") ?: return null
        val preferencesEntryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext,
            PreferencesEntryPoint::class.java
        )
        // The use case is built by hand from Hilt entry-point dependencies, since this plain class
        // has no injected fields.
        val getSsoLoginValidationStateUseCase = GetSsoLoginValidationStateUseCase(
            appPreferences = preferencesEntryPoint.appPreferences(),
            dispatcherProvider = preferencesEntryPoint.dispatcherProvider(),
        )
        // runBlocking blocks the calling thread until the saved state is read.
        val savedSSOState = runBlocking { getSsoLoginValidationStateUseCase() }
        // A null saved state never matches, so a redirect arriving with no login in progress is
        // ignored.
        if (savedSSOState != null && incomingState == savedSSOState) {
            LoginAction(incomingCode) to NavControllersEnum.NAV_MAIN
        } else {
            null
        }
    }.getOrNull()

    /**
     * Shows the error screen only when the context is an Activity whose layout hosts
     * nav_main_host_fragment; any other context shows nothing.
     */
    private fun showErrorDialog(context: Context) {
        val title = ContextCompat.getString(context, R.string.deeplink_error_dialog_navigation_title)
        val message = ContextCompat.getString(context, R.string.deeplink_error_dialog_navigation_message)

        (context as? Activity)?.let { activity ->
            activity
                .findNavController(R.id.nav_main_host_fragment)
                .navigate(DeepLinkErrorAction(title, message))
        }
    }

    /**
     * Mutates a parsed marker in place. A null or blank id becomes the name, or "" if the name is
     * null, and a null or blank color becomes the default favorite color; e.g. id "  " with name
     * "Pad 7" gives id "Pad 7".
     */
    private fun fillMarkerDefaults(customMarker: ShareCustomMarker): Unit = with(customMarker) {
        markerId = markerId?.takeIf { it.isNotBlank() } ?: name.orEmpty()
        color = color?.takeIf { it.isNotBlank() } ?: FavoriteColors.DEFAULT.value
    }

    /**
     * Collapses a content type that carries a subtype in a "type" field to the bare type before
     * Gson parsing, for every ContentType value. For a value v, "type":"v/anything" becomes
     * "type":"v" followed by a space. A type with nothing after the slash, or with spaces around
     * the colon, is left unchanged.
     */
    private fun normalizeRouteTypes(jsonString: String): String {
        var normalizedJson = jsonString

        // Loop through each ContentType enum value
        ContentType.values().forEach { type ->
            // Regex pattern to match the "type" field holding this content type followed by a subtype
            val regex = "(\"type\":\"${type.value}/[^\"]+\")".toRegex()

            // Include the type field in the replacement
            val replacement = "\"type\":\"${type.value}\" "

            // Replace all occurrences in the JSON string
            normalizedJson = regex.replace(normalizedJson, replacement)
        }

        return normalizedJson
    }

    /**
     * Records a ROUTE_OPENED insight with the route id and type name, then opens the maps host on
     * an overview of that id with no stops, always in the DISPATCHED category.
     */
    private fun openRouteOverview(routeId: Int, type: NavigationRouteType, context: Context) {
        val insights = EntryPointAccessors.fromApplication(
            context.applicationContext,
            InsightsEntryPoint::class.java
        ).insights()
        insights.trackEvent(
            InsightEvents.ROUTE_OPENED,
            mapOf(
                "routeId" to routeId.toString(),
                "routeType" to type.name
            )
        )

        MapsHostLauncher.launch(context, Overview(routeId = routeId, routeStops = emptyList(), navigationRouteType = type,
            navigationRouteCategory = NavigationRouteCategory.DISPATCHED))
    }

    /**
     * Stop-list counterpart of openRouteOverview: the insight carries the stop count instead of an
     * id, and the overview gets a null route id with the given stops, in the DISPATCHED category.
     */
    private fun openDispatchedRoute(context: Context, routeStops: ArrayList<NavigationStop>) {
        val insights = EntryPointAccessors.fromApplication(
            context.applicationContext,
            InsightsEntryPoint::class.java
        ).insights()
        insights.trackEvent(
            InsightEvents.ROUTE_OPENED,
            mapOf(
                "routeType" to "DISPATCHED",
                "routeTotalStops" to routeStops.size
            )
        )

        MapsHostLauncher.launch(context, Overview(routeId = null, routeStops = routeStops, navigationRouteCategory = NavigationRouteCategory.DISPATCHED))
    }
}
