/*
 * Declares the route operations the app needs: fetching routes from the server for navigation and
 * rerouting, and keeping the offline route caches, their download statuses and their limits. Only
 * the two dynamic-route members have bodies, and both forward to the generated-id members. An
 * implementation supplies everything else.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes;

import app.route.model.NavigationStop
import app.route.model.RequestCreateRoute
import app.route.model.RequestReRoute
import app.route.model.RequestRouteById
import app.route.model.RequestRouteByStops
import app.route.model.Route
import app.route.model.UpdatedAndDeletedRouteIds
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/**
 * The routes repository: routes fetched from the server for navigation, and the three offline
 * route caches (multi-stop, user-location leg, single-stop). RoutesRepositoryImpl implements it.
 */
public interface RouteListener {
    /**
     * Takes an ArrayList, so a caller holding a read-only List must copy it first.
     */
    suspend fun getExistingCachedRouteIds(ids: ArrayList<Int>): List<Int>

    suspend fun getCachedRoute(routeId: Int): Route?

    suspend fun getRouteDownloadStatus(routeId: Int): RouteDownloadStatus?

    suspend fun getCachedRouteIdsWithLastUpdated(): List<Pair<Int, LocalDateTime>>

    suspend fun invalidateExpiredRoutes()

    /**
     * Takes a Long id, where the other numeric route ids here are Int.
     */
    suspend fun updateRouteDownloadStatus(routeId: Long, status: RouteDownloadStatus)

    suspend fun updateRouteInMultiStopCache(route: Route, includeStartingStop: Boolean)

    suspend fun updateRouteDownloadStatusByGeneratedId(generatedId: String, status: RouteDownloadStatus)

    suspend fun getCacheCounts(): CacheCounts

    suspend fun cacheRouteWithId(route: Route, includeStartingStop: Boolean)

    suspend fun resetDownloadStatusesForRoutes(routeIds: List<String>)

    suspend fun getOrFetchRouteDetails(routeId: Int): Route?

    suspend fun deleteRoutesFromCache(routeIds: List<Int>)

    suspend fun deleteRoutesOverCacheSizeLimit()

    suspend fun getCachedSingleStopRoute(generatedId: String): Route?

    /** A dynamic route is one built from stops; it is cached in the single-stop cache under its generated id. */
    suspend fun getDynamicRoute(routeId: String): Route? = getCachedSingleStopRoute(routeId)

    /**
     * Keyed like getDynamicRoute: the string id is passed on as the generated id, not turned into
     * a number for updateRouteDownloadStatus.
     */
    suspend fun updateDynamicRouteDownloadStatus(routeId: String, status: RouteDownloadStatus) =
        updateRouteDownloadStatusByGeneratedId(routeId, status)

    suspend fun getUpdateAndDeletedRouteIds(routeIdsWithDate: List<Pair<Int, LocalDateTime>>): UpdatedAndDeletedRouteIds

    suspend fun createRoute(request: RequestCreateRoute): Route

    suspend fun navigateByRouteId(request: RequestRouteById): Route

    suspend fun navigateByStops(request: RequestRouteByStops): Route

    suspend fun getRouteById(routeId: Int): Route?

    suspend fun reRouteNavigation(request: RequestReRoute): Route

    suspend fun getUserId(): Int

    /**
     * Not a suspend function, so it can be called outside a coroutine; collecting the returned
     * Flow still needs one.
     */
    fun observeRouteDownloadStatus(routeId: Int): Flow<RouteDownloadStatus?>

    fun generateRouteIdFromStops(stops: List<NavigationStop>): String
}
