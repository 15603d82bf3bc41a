/*
 * Serves route lookup and navigation from a remote source backed by three local caches: multi-stop
 * routes and user-location-leg routes, both keyed by route id, and single-stop routes keyed by a
 * generated string id. When connectivity is Unavailable, navigation methods read only from the
 * caches and throw IllegalStateException on a miss; otherwise they call the remote source, map the
 * result and save it to a cache. Lookups by route id check the user-location-leg cache before the
 * multi-stop cache and stamp a last-used time first, so reading a route counts as use for
 * least-recently-used eviction. The expiry and size-limit methods delete cache rows and then
 * remove tile downloads and tile mappings for the same route ids. Generated ids are name-based
 * UUIDs built from stop strings, so the same stops in the same order always give the same key.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RoutesCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.SingleStopCacheConverters
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import app.cache.RemoteConfigProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheLookup
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.network.api.routes.RoutesRemoteSourceImpl as RoutesRemoteSource
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIRouteStopsType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RoutePlatform
import com.alsatra.wellsitenavigatorusa.core.repository.connectivity.NetworkConnectivityRepositoryImpl as NetworkConnectivityRepository
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import com.alsatra.wellsitenavigatorusa.domain_model.route.TransportMode
import com.alsatra.wellsitenavigatorusa.preferences.AppPreferences
import connectivity.ConnectivityStatus as NavigationStatus
import datetime.DateTimeRepository
import app.cache.local.LocalRouteCacheEntry as RouteCacheEntry
import app.route.api.CreateRouteInput
import app.route.api.GetUpdatedRouteIdsInput
import app.route.api.LatLng as NavigationStopInput
import app.route.api.RouteInput as RouteDetailsInput
import app.route.api.RouteIdInput as RouteInput
import app.route.api.RouteStopsInput
import app.route.model.FavoriteSource
import app.route.model.MyPinsSource
import app.route.model.NavigationStop
import app.route.model.RequestCreateRoute
import app.route.model.RequestReRoute
import app.route.model.RequestRouteById
import app.route.model.RequestRouteByStops
import app.route.model.Route
import app.route.model.RouteStop
import app.route.model.UpdatedAndDeletedRouteIds
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteDtoMapper as RoutesMapper

/**
 * Both the multi-stop DAO and the user-location-leg DAO are passed to
 * getRouteByGeneratedIdUpdatingLastUsedAt as RouteCacheLookup, so both serve the same lookups. The
 * single-stop DAO is used only with generated ids.
 */
class RoutesRepositoryImpl @Inject constructor(
    private val routesRemoteSource: RoutesRemoteSource,
    val routesCacheDao: RoutesCacheDaoImpl,

    val singleStopRoutesCacheDao: SingleStopCacheConverters,

    val userLocationLegRoutesCacheDao: RouteCacheDaoImpl,
    private val connectivityRepository: NetworkConnectivityRepository,
    private val dateTimeRepository: DateTimeRepository,
    private val routesMapper: RoutesMapper,
    val routesCacheMapper: RoutesCacheMapper,

    private val remoteConfigProvider: RemoteConfigProvider,
    private val appPreferences: AppPreferences,

    private val tileRepository: TileRepositoryImpl,
) : RoutesRepository {

    // region Cache Operations

    override suspend fun getExistingCachedRouteIds(ids: ArrayList<Int>): List<Int> {
        // Only the two id-keyed caches are checked. The single-stop cache is never consulted here.
        // distinct() keeps a single copy of an id held by both caches, so [5] found in both gives
        // [5], not [5, 5].
        return (routesCacheDao.getExistingIds(ids) + userLocationLegRoutesCacheDao.getExistingIds(ids)).distinct()
    }

    override suspend fun getCachedRoute(routeId: Int): Route? {
        // Going through getRouteCacheEntity updates the last-used time, so even a plain read
        // delays this route's eviction.
        val cacheEntry = getRouteCacheEntity(routeId)
        return cacheEntry?.let { routesCacheMapper.map(it) }
    }

    override suspend fun getRouteDownloadStatus(routeId: Int): RouteDownloadStatus? {
        // A status in the user-location-leg cache takes priority over one in the multi-stop cache.
        return getRouteDownloadStatusInternal(routeId)?.toRouteDownloadStatus()
    }

    override suspend fun getCachedRouteIdsWithLastUpdated(): List<Pair<Int, LocalDateTime>> {
        return routesCacheDao.getAllIdsWithLastUpdated().map { row ->
            val instant = Instant.ofEpochMilli(row.lastUpdated)
            // Stored millis are read as UTC, and getUpdateAndDeletedRouteIds converts back with
            // UTC, so the value survives the round trip unchanged. For example, 0 becomes
            // 1970-01-01T00:00.
            val updatedAt = LocalDateTime.ofInstant(instant, ZoneOffset.UTC)
            row.id to updatedAt
        }
    }

    override suspend fun invalidateExpiredRoutes() {
        val routeIds = coroutineScope {
            // Each cache keeps a route for its remote-config number of days since it was last used.
            val now = dateTimeRepository.now()
            // The literal ends in L, so each readInt(...) * dayMillis product is computed as a
            // Long. With 30 days that is 2,592,000,000, which would overflow Int (max
            // 2,147,483,647).
            val dayMillis = 24 * 60 * 60 * 1000L
            // Rows last used before this cutoff are expired. With 7 days the cutoff is now minus
            // 604,800,000, so now() is treated as epoch milliseconds.
            val singleStopExpiry = now - remoteConfigProvider.readInt(RemoteConfigKey.OFFLINE_SINGLE_STOP_ROUTES_INVALID_DAYS_NUMBER) * dayMillis
            val multiStopExpiry = now - remoteConfigProvider.readInt(RemoteConfigKey.OFFLINE_MULTI_STOP_ROUTES_INVALID_DAYS_NUMBER) * dayMillis
            val userLocationLegExpiry = now - remoteConfigProvider.readInt(RemoteConfigKey.OFFLINE_MULTI_STOP_ROUTES_WITH_GPS_INVALID_DAYS_NUMBER) * dayMillis
            // The ids are read before the deletes, as in deleteRoutesOverCacheSizeLimit.
            val routeIds = singleStopIdsToDelete(singleStopExpiry) +
                userLocationLegIdsToDelete(userLocationLegExpiry).map { it.toString() } +
                multiStopIdsToDelete(this@RoutesRepositoryImpl, multiStopExpiry).map { it.toString() }
            // The three invalidations run concurrently as children of coroutineScope. A failure in
            // one cancels the others and is rethrown from the scope.
            listOf(
                async { singleStopRoutesCacheInvalidation(singleStopExpiry) },
                async { userLocationLegRoutesCacheInvalidation(userLocationLegExpiry) },
                async { multiStopRoutesCacheInvalidation(multiStopExpiry) },
            ).awaitAll()
            routeIds
        }
        // Tile cleanup runs only after the scope has returned, so it is reached only when every
        // invalidation finished without throwing. An empty id list skips both tile calls.
        if (routeIds.isNotEmpty()) {
            tileRepository.deleteRouteTilesDownloads(routeIds)
            tileRepository.deleteRouteToTileMappingsByRouteIds(routeIds)
        }
    }

    override suspend fun updateRouteDownloadStatus(routeId: Long, status: RouteDownloadStatus) {
        coroutineScope {
            routesCacheDao.updateDownloadStatus(routeId, status.toLocalRouteCacheDownloadStatus())
        }
    }

    override suspend fun updateRouteInMultiStopCache(
        route: Route,
        includeStartingStop: Boolean,
    ) {
        val routeId = route.id
        // A route that starts from the user's location is flagged in the user-location-leg cache.
        // Routes without an id skip this step.
        if (includeStartingStop && routeId != null) {
            userLocationLegRoutesCacheDao.updateStartingFromUserLocation(routeId)
        }
        // The generated key depends on RouteStop.toString() of every stop, so any change in stop
        // order or content yields a different key.
        val generatedId = generateRouteIdFromWaypoints(route.stops)
        // A status already stored for this id overrides the one carried by the route. Rewriting a
        // cached route therefore keeps its recorded download progress. A route with no id keeps
        // its own status.
        val statusToPersist = if (routeId == null) {
            route.downloadStatus
        } else {
            getRouteDownloadStatus(routeId) ?: route.downloadStatus
        }
        // The mapped entity's status field (spelled downloadStaus) is replaced by the status
        // chosen above.
        val updated = routesCacheMapper.mapToLocalRoutesCache(route, generatedId).copy(
            downloadStaus = statusToPersist.toLocalRouteCacheDownloadStatus(),
        )
        routesCacheDao.updateRouteCache(updated)
    }

    /**
     * Updates the download status of a single-stop cached route by its generated id.
     */
    override suspend fun updateRouteDownloadStatusByGeneratedId(generatedId: String, status: RouteDownloadStatus) {
        // Only the single-stop cache is touched; id-keyed routes are updated through
        // updateRouteDownloadStatus.
        singleStopRoutesCacheDao.updateStatusByGeneratedId(status.toLocalRouteCacheDownloadStatus(), generatedId)
    }

    override suspend fun getCacheCounts() = coroutineScope {
        // Delegates to the cacheCounts helper with this repository as its receiver.
        cacheCounts(this@RoutesRepositoryImpl)
    }

    override suspend fun cacheRouteWithId(route: Route, includeStartingStop: Boolean) {
        // Both branches currently read the multi-stop limit
        val cacheLimitKey = if (includeStartingStop) {
            RemoteConfigKey.OFFLINE_DOWNLOAD_LIMIT_FOR_MULTI_STOP_ROUTE
        } else {
            RemoteConfigKey.OFFLINE_DOWNLOAD_LIMIT_FOR_MULTI_STOP_ROUTE
        }
        // The same limit is passed to whichever cache saves the route. Saving evicts
        // least-recently-used rows so the count stays within it.
        val cacheLimit = remoteConfigProvider.readInt(cacheLimitKey)
        val generatedId = generateRouteIdFromWaypoints(route.stops)
        // Routes that include the starting stop go to the user-location-leg cache, and all others
        // go to the multi-stop cache. Both entities get the same waypoint-based generated id.
        if (includeStartingStop) {
            userLocationLegRoutesCacheDao.saveRouteDeletingLeastRecentlyUsed(
                route = routesCacheMapper.mapToLocalUserLocationLegRoutesCache(route, generatedId),
                cacheLimit = cacheLimit,
            )
        } else {
            routesCacheDao.saveRouteDeletingLeastRecentlyUsed(
                route = routesCacheMapper.mapToLocalRoutesCache(route, generatedId),
                cacheLimit = cacheLimit,
            )
        }
    }

    override suspend fun resetDownloadStatusesForRoutes(routeIds: List<String>) {
        // An empty list returns early, without a database call.
        if (routeIds.isEmpty()) return
        val intIds = mutableListOf<Int>()
        val stringIds = mutableListOf<String>()
        // Ids are split by whether they parse as Int. For ["42", "a1b2"] this gives intIds [42]
        // and stringIds ["a1b2"]. toIntOrNull does not trim, so " 42" stays a string id, while
        // "042" becomes 42.
        for (routeId in routeIds) {
            val intId = routeId.toIntOrNull()
            if (intId != null) {
                intIds += intId
            } else {
                stringIds += routeId
            }
        }
        coroutineScope {
            routesCacheDao.resetDownloadStatuses(intIds, stringIds)
        }
    }

    override suspend fun getOrFetchRouteDetails(routeId: Int): Route? {
        // Try cache first
        val cached = getRouteCacheEntity(routeId)?.let { routesCacheMapper.map(it) }
        if (cached != null) return cached

        // Fetch from network
        val details = routesRemoteSource.fetchRouteDetails(RouteDetailsInput(getUserId(), routeId))
        // A route that is in neither id-keyed cache is reported as NOT_DOWNLOADED.
        val downloadStatus = getRouteDownloadStatus(routeId) ?: RouteDownloadStatus.NOT_DOWNLOADED
        return routesMapper.mapRouteDetails(details, downloadStatus)
    }

    override suspend fun deleteRoutesFromCache(routeIds: List<Int>) {
        coroutineScope {
            // The cache deletions run inside this scope, so they finish, or throw, before any tile
            // work starts.
            DeleteRoutesFromCacheScope(this@RoutesRepositoryImpl, routeIds).run(this)
        }
        // Tile downloads are recorded under string ids, so each Int id is converted with
        // toString() before deletion.
        if (routeIds.isEmpty()) return
        val recordedRouteIds = routeIds.map { it.toString() }
        tileRepository.deleteRouteTilesDownloads(recordedRouteIds)
    }

    // endregion

    // region Single Stop Routes Cache Operations

    override suspend fun getCachedSingleStopRoute(generatedId: String): Route? {
        // The last-used time is stamped before the read, so a successful lookup also postpones
        // this route's eviction from the single-stop cache.
        singleStopRoutesCacheDao.updateLastUsedAt(dateTimeRepository.now(), generatedId)
        return singleStopRoutesCacheDao.getByGeneratedId(generatedId)?.let { routesCacheMapper.map(it) }
    }

    // endregion

    // region Remote Operations

    override suspend fun getUpdateAndDeletedRouteIds(routeIdsWithDate: List<Pair<Int, LocalDateTime>>): UpdatedAndDeletedRouteIds {
        // Each LocalDateTime is read as UTC and sent as an ISO-8601 instant string ending in Z,
        // matching how getCachedRouteIdsWithLastUpdated produced it.
        val dtos = routeIdsWithDate.map { route ->
            val instant = route.second.toInstant(ZoneOffset.UTC)
            GetUpdatedRouteIdsInput(
                routeId = route.first,
                lastUpdatedAt = DateTimeFormatter.ISO_INSTANT.format(instant),
            )
        }
        val result = routesRemoteSource.fetchUpdatedRouteIds(dtos)
        return UpdatedAndDeletedRouteIds(
            updatedIds = result.routeIds,
            deletedIds = result.deletedRouteIds,
        )
    }

    override suspend fun createRoute(request: RequestCreateRoute): Route {
        // Offline, the route is looked up by request.id if there is one, otherwise by a hash of
        // all stops. No remote call is made, and a miss throws.
        if (connectivityRepository.getConnectivityStatus() == NavigationStatus.Unavailable) {
            // generateStopsHash is always used here, even for two stops, unlike
            // generateRouteIdFromStops, which uses rounded coordinates for two stops.
            val generatedId = generateStopsHash(request.stops)
            val cached = getRouteCacheEntityByIdOrGeneratedId(request.id, generatedId)
                ?: throw IllegalStateException(
                    "Route with id ${request.id} and generated id $generatedId not found in cache while user is offline. Cannot proceed",
                )
            return routesCacheMapper.map(cached)
        }
        val routeInput = CreateRouteInput(
            userId = getUserId(),
            stops = ArrayList(request.stops.map {
                // Stop types come from the stop source: favorites become FAVORITE_MARKER, pins
                // become MARKER and every other source becomes COORDINATES. The model's lon is
                // sent as lng.
                RouteStopsInput(
                    stopType = when (it.source) {
                        is FavoriteSource -> APIRouteStopsType.FAVORITE_MARKER
                        is MyPinsSource -> APIRouteStopsType.MARKER
                        else -> APIRouteStopsType.COORDINATES
                    },
                    name = it.name,
                    coordinate = NavigationStopInput(
                        lat = it.coordinate.lat,
                        lng = it.coordinate.lon,
                    ),
                )
            }),
            platform = RoutePlatform.ANDROID,
        )
        val result = routesRemoteSource.createRoute(routeInput)
        // The created route is then loaded through navigateByRouteId, which also caches it.
        // canNavigate defaults to true when the server returns null.
        val requestRouteById = RequestRouteById(
            routeId = result.id,
            location = request.userLocation,
            name = result.name,
            description = result.description,
            canNavigate = result.canNavigate ?: true,
        )
        return navigateByRouteId(requestRouteById)
    }

    override suspend fun navigateByRouteId(request: RequestRouteById): Route {
        // Offline, the branch's return leaves the method directly, so a route read from the cache
        // is not saved again.
        val route: Route = when (connectivityRepository.getConnectivityStatus()) {
            NavigationStatus.Unavailable -> {
                val cached = getRouteCacheEntity(request.routeId)
                    ?: throw IllegalStateException("Route with id ${request.routeId} not found in cache while user is offline. Cannot proceed")
                return routesCacheMapper.map(cached)
            }

            else -> {
                val navigation = routesRemoteSource.navigateByRouteId(
                    routeId = RouteInput(routeId = request.routeId),
                    location = routesMapper.toCoordinateInput(request.location),
                )
                // A route with no cached status is reported as NOT_DOWNLOADED.
                val downloadStatus = getRouteDownloadStatus(request.routeId) ?: RouteDownloadStatus.NOT_DOWNLOADED
                routesMapper.toRoute(
                    navigation = navigation,
                    routeId = request.routeId,
                    name = request.name,
                    description = request.description,
                    canNavigate = request.canNavigate,
                    downloadStatus = downloadStatus,
                )
            }
        }

        // A request with a location is cached in the user-location-leg cache, and one without a
        // location goes to the multi-stop cache. This applies only to the online branch.
        cacheRouteWithId(route, request.location != null)
        return route
    }

    override suspend fun navigateByStops(request: RequestRouteByStops): Route {
        val connectivityStatus = connectivityRepository.getConnectivityStatus()
        // Without a supplied id, only the first and last stops form the key, even when more stops
        // lie between them. An empty stops list throws NoSuchElementException from first().
        val generatedRouteId = request.generatedId
            ?: generateTwoStopRouteId(request.stops.first(), request.stops.last())
        val navigation = when (connectivityStatus) {
            NavigationStatus.Unavailable -> {
                // Offline, the cached row is touched and returned directly, so it is not written
                // back or re-evicted.
                singleStopRoutesCacheDao.updateLastUsedAt(dateTimeRepository.now(), generatedRouteId)
                val cached = singleStopRoutesCacheDao.getByGeneratedId(generatedRouteId)
                    ?: throw IllegalStateException(
                        "Route with id $generatedRouteId not found in cache while user is offline. Cannot proceed",
                    )
                return routesCacheMapper.map(cached)
            }

            else -> routesRemoteSource.navigateByStops(routesMapper.generateStopsInput(request))
        }
        val lastStopName = request.stops.lastOrNull()?.name
        // A null route id always short-circuits to NOT_DOWNLOADED, because
        // getRouteDownloadStatusInternal returns null for a null id.
        val downloadStatus = getRouteDownloadStatusOrDefault(null).toRouteDownloadStatus()
        // A non-blank last-stop name names the route. A null, empty or whitespace-only name falls
        // back to an unnamed route.
        val route = if (!lastStopName.isNullOrBlank()) {
            routesMapper.toRouteWithLastStopName(navigation, lastStopName, downloadStatus)
        } else {
            routesMapper.toRoute(
                navigation = navigation,
                routeId = null,
                name = null,
                description = null,
                canNavigate = true,
                downloadStatus = downloadStatus,
            )
        }
        // Online single-stop results are saved under the generated id, evicting
        // least-recently-used rows beyond the single-stop limit.
        val cacheLimit = remoteConfigProvider.readInt(RemoteConfigKey.OFFLINE_DOWNLOAD_LIMIT_FOR_SINGLE_STOP_ROUTE)
        singleStopRoutesCacheDao.saveRouteDeletingLeastRecentlyUsed(
            entity = routesCacheMapper.mapToLocalSingleStopRoutesCache(route, generatedRouteId),
            cacheLimit = cacheLimit,
        )

        return route
    }

    override suspend fun getRouteById(routeId: Int): Route? {
        // Offline, only the id-keyed caches are searched, and a miss throws rather than returning
        // null.
        if (connectivityRepository.getConnectivityStatus() == NavigationStatus.Unavailable) {
            val cached = getRouteCacheEntity(routeId)
                ?: throw IllegalStateException("Route with id $routeId not found in cache while user is offline. Cannot proceed")
            return routesCacheMapper.map(cached)
        }
        val response = routesRemoteSource.fetchRouteById(RouteDetailsInput(getUserId(), routeId))
        // The status is looked up by route id, so a route not in either cache reports NOT_DOWNLOADED here.
        val downloadStatus = getRouteDownloadStatusOrDefault(routeId).toRouteDownloadStatus()
        return routesMapper.mapRouteResponse(response, downloadStatus)
    }

    override suspend fun reRouteNavigation(request: RequestReRoute): Route {
        // With a route id, the server reroutes that stored route. Without one, the stops are
        // rebuilt as plain STOP stops for truck mode and rerouted by stops.
        val navigation = request.routeId?.let {
            routesRemoteSource.reRouteNavigationByRouteId(
                routeId = RouteInput(it),
                location = routesMapper.toCoordinateInput(request.location),
                reroute = routesMapper.generateRerouteInput(request),
            )
        } ?: routesRemoteSource.reRouteNavigationByStop(
            byStops = routesMapper.generateStopsInput(
                RequestRouteByStops(
                    generatedId = null,
                    stops = request.stops.map {
                        val id = it.id
                        NavigationStop(
                            type = StopType.STOP,
                            coordinate = it.coordinate,
                            isCurrentLocation = it.isCurrentLocation,
                            order = it.order,
                            id = id,
                            name = it.name,
                        )
                    },
                    transportMode = TransportMode.TRUCK,
                ),
            ),
            location = routesMapper.toCoordinateInput(request.location),
            reroute = routesMapper.generateRerouteInput(request),
        )

        // The status is looked up by request.routeId, but the returned route always has a null id,
        // name and description.
        val downloadStatus = getRouteDownloadStatusOrDefault(request.routeId).toRouteDownloadStatus()
        return routesMapper.toRoute(
            navigation = navigation,
            routeId = null,
            name = null,
            description = null,
            canNavigate = true,
            downloadStatus = downloadStatus,
        )
    }
    // endregion

    override suspend fun getUserId(): Int {
        // Throws when the preference value is absent, so every remote call that needs a user id
        // fails in that state.
        return appPreferences.getSyncVersion()
            ?: throw IllegalStateException("User ID not found in preferences. User must be logged in.")
    }

    // region Private Helper Methods

    override fun observeRouteDownloadStatus(routeId: Int): Flow<RouteDownloadStatus?> {
        // combine emits only after both DAO flows have emitted, then again on each change. The
        // user-location-leg status wins when both are non-null.
        return combine(
            userLocationLegRoutesCacheDao.observeByRouteId(routeId),
            routesCacheDao.observeByRouteId(routeId),
        ) { userStatus, routeStatus ->
            (userStatus ?: routeStatus)?.toRouteDownloadStatus()
        }.distinctUntilChanged()
    }

    override fun generateRouteIdFromStops(stops: List<NavigationStop>): String {
        // Two-stop routes are keyed by their rounded coordinates, others by a hash of all stops
        if (stops.size == 2) {
            // For example, the stop at (29.7604267, -95.3698028) becomes "29.76043:-95.36980" in
            // the key, so nearby taps on the same spot give the same id.
            return generateTwoStopRouteId(stops.first(), stops.last())
        }
        return generateStopsHash(stops)
    }

    private fun generateStopsHash(stops: List<NavigationStop>): String {
        // The hash depends on NavigationStop.toString(), and the same stops in another order give
        // a different id.
        val hashString = stops.joinToString(",") { stop ->
            stop.toString()
        }
        // nameUUIDFromBytes builds a type-3 (MD5-based) UUID, so equal input strings always give
        // equal ids.
        return UUID.nameUUIDFromBytes(hashString.toByteArray()).toString()
    }

    private fun generateTwoStopRouteId(fromStop: NavigationStop, toStop: NavigationStop): String {
        // Formatting uses the default locale, so in locales whose decimal separator is a comma the
        // key text differs and the resulting id changes. Values are rounded half-up to five
        // decimals.
        val fromStopLat = String.format(Locale.getDefault(), "%.5f", fromStop.coordinate.lat)
        val fromStopLon = String.format(Locale.getDefault(), "%.5f", fromStop.coordinate.lon)
        val toStopLat = String.format(Locale.getDefault(), "%.5f", toStop.coordinate.lat)
        val toStopLon = String.format(Locale.getDefault(), "%.5f", toStop.coordinate.lon)
        val hashString = "$fromStopLat:$fromStopLon,$toStopLat:$toStopLon"
        return UUID.nameUUIDFromBytes(hashString.toByteArray()).toString()
    }

    private fun generateRouteIdFromWaypoints(waypoints: List<RouteStop>): String {
        // This mirrors generateStopsHash but joins RouteStop values. These keys are written to the
        // multi-stop and user-location-leg caches.
        val hashString = waypoints.joinToString(",") { it.toString() }
        // Deterministic UUID from the joined stops
        return UUID.nameUUIDFromBytes(hashString.toByteArray()).toString()
    }

    private suspend fun getRouteDownloadStatusInternal(routeId: Int?): LocalRouteCacheDownloadStatus? {
        // A null id returns null without any database call.
        return if (routeId == null) {
            null
        } else {
            // The user-location-leg cache is checked first, and the multi-stop cache only on a
            // miss.
            userLocationLegRoutesCacheDao.getDownloadStatus(routeId)
                ?: routesCacheDao.getDownloadStatus(routeId)
        }
    }

    private suspend fun getRouteDownloadStatusOrDefault(routeId: Int?): LocalRouteCacheDownloadStatus {
        return getRouteDownloadStatusInternal(routeId)
            ?: LocalRouteCacheDownloadStatus.NOT_DOWNLOADED
    }

    private suspend fun getRouteCacheEntity(routeId: Int): RouteCacheEntry? {
        val now = dateTimeRepository.now()
        // Only the cache that is checked gets its last-used time stamped. The multi-stop row is
        // touched only if the user-location-leg cache has no route with this id. Returns null when
        // neither cache has the route.
        userLocationLegRoutesCacheDao.updateLastUsedAt(routeId, now)
        val userLocationLegRoute = userLocationLegRoutesCacheDao.getById(routeId)
        if (userLocationLegRoute != null) return userLocationLegRoute
        routesCacheDao.updateLastUsedAt(routeId, now)
        return routesCacheDao.getById(routeId)
    }

    private suspend fun getRouteCacheEntityByIdOrGeneratedId(routeId: Int?, generatedId: String): RouteCacheEntry? {
        // The order is: by route id in both caches, then by generated id in the user-location-leg
        // cache, then in the multi-stop cache. A non-null id that misses still falls through to
        // the generated-id lookups.
        return routeId?.let { getRouteCacheEntity(it) }
            ?: getRouteByGeneratedIdUpdatingLastUsedAt(userLocationLegRoutesCacheDao, generatedId)
            ?: getRouteByGeneratedIdUpdatingLastUsedAt(routesCacheDao, generatedId)
    }

    private suspend fun getRouteByGeneratedIdUpdatingLastUsedAt(
        dao: RouteCacheLookup,
        generatedId: String,
    ): RouteCacheEntry? {
        val localRoutesCache = dao.getByGeneratedId(generatedId)
        return if (localRoutesCache != null) {
            // The entry's id is cast to Int, which throws ClassCastException if it holds another
            // type. The row is read again after the touch, so the returned entry carries the new
            // last-used time.
            dao.updateLastUsedAt(localRoutesCache.id as Int, dateTimeRepository.now())
            dao.getById(localRoutesCache.id as Int)
        } else {
            null
        }
    }

    // endregion

    override suspend fun deleteRoutesOverCacheSizeLimit() {
        val routeIds = coroutineScope {
            // User-location-leg routes are checked against this multi-stop limit as well. The
            // three counts are fetched concurrently.
            val maxMultiStopDownloads = remoteConfigProvider.readInt(RemoteConfigKey.OFFLINE_DOWNLOAD_LIMIT_FOR_MULTI_STOP_ROUTE)
            val maxSingleStopDownloads = remoteConfigProvider.readInt(RemoteConfigKey.OFFLINE_DOWNLOAD_LIMIT_FOR_SINGLE_STOP_ROUTE)
            val singleStopDownloadsCount = async { singleStopCount() }
            val userLocationLegDownloadsCount = async { userLocationLegRoutesCacheDao.countRoutes() }
            val multiStopDownloadsCount = async { routesCount() }


            // Excess is count minus limit. With limit 20 and count 23, the excess is 3 and the
            // three oldest rows are removed. With count 18 the excess is -2 and that cache is left
            // alone.
            val singleStopDownloadsExcess = singleStopDownloadsCount.await() - maxSingleStopDownloads
            // User-location legs share the multi-stop download limit
            val userLocationLegDownloadsExcess = userLocationLegDownloadsCount.await() - maxMultiStopDownloads
            val multiStopDownloadsExcess = multiStopDownloadsCount.await() - maxMultiStopDownloads

            val allRouteIdsToDelete = mutableListOf<String>()

            // Ids are gathered for each cache whose excess is positive, using the same numbers
            // passed to the deletes below.
            if (singleStopDownloadsExcess > 0) {
                allRouteIdsToDelete.addAll(
                    singleStopRoutesCacheDao.getOldestRoutes(limit = singleStopDownloadsExcess)
                )
            }

            if (userLocationLegDownloadsExcess > 0) {
                val routesIds = userLocationLegRoutesCacheDao.getOldestRouteIds(userLocationLegDownloadsExcess)
                allRouteIdsToDelete.addAll(routesIds.map { it.toString() })
            }

            if (multiStopDownloadsExcess > 0) {
                val routesIds = routesCacheDao.getOldestRouteIds(multiStopDownloadsExcess)
                allRouteIdsToDelete.addAll(routesIds.map { it.toString() })
            }

            // Launch parallel async deletes for each type that exceeds its limit
            val deferredDeletes = buildList {
                // A delete is launched only for caches over their limit, so the list may hold zero
                // to three jobs.
                if (singleStopDownloadsExcess > 0) {
                    add(async {
                        deleteSingleStopRoutesOverLimit(singleStopDownloadsExcess)
                    })
                }
                if (userLocationLegDownloadsExcess > 0) {
                    add(async {
                        deleteUserLocationLegRoutesOverLimit(userLocationLegDownloadsExcess)
                    })
                }
                if (multiStopDownloadsExcess > 0) {
                    add(async {
                        deleteMultiStopRoutesOverLimit(multiStopDownloadsExcess)
                    })
                }
            }
            // All deletes must finish before the collected ids leave the scope, and any failure
            // cancels the rest and is rethrown.
            deferredDeletes.awaitAll()

            allRouteIdsToDelete
        }

        // The tile downloads and route-to-tile mappings for the evicted routes are removed once
        // the cache deletes have completed.
        if (routeIds.isNotEmpty()) {
            tileRepository.deleteRouteTilesDownloads(routeIds)
            tileRepository.deleteRouteToTileMappingsByRouteIds(routeIds)
        }
    }


    private suspend fun deleteMultiStopRoutesOverLimit(limit: Int) {
        // The limit is the number of rows to delete, not the number to keep.
        routesCacheDao.deleteOldestRoutes(limit)
    }

    private suspend fun routesCount(): Int = routesCacheDao.countRoutes()

    private suspend fun singleStopCount(): Int = singleStopRoutesCacheDao.countRoutes()

    private suspend fun deleteSingleStopRoutesOverLimit(limit: Int) {
        // Removes the given number of oldest rows from the single-stop cache.
        singleStopRoutesCacheDao.deleteOldestRoutes(limit)
    }

    private suspend fun deleteUserLocationLegRoutesOverLimit(limit: Int) {
        // Removes the given number of oldest rows from the user-location-leg cache.
        userLocationLegRoutesCacheDao.deleteOldestRoutes(limit)
    }
}
