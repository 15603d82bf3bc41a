/*
 * Turns a domain Route into three kinds of cache entry and turns a cache entry back into a Route.
 * The single-stop entry is keyed by the generated uuid, while the routes cache and the
 * user-location-leg entry are keyed by the API route id and keep the uuid as generatedId. Every
 * entry is stamped with the current UTC time in epoch milliseconds as lastUsedAt, and its download
 * status is converted between the domain and local enums. The Route and LocalRoute conversion
 * itself is delegated to mapToRoute and mapToLocalRoute, which receive this mapper inside a
 * coroutineScope.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import app.cache.local.LocalRoute
import app.cache.local.LocalRouteCacheEntry
import app.cache.local.LocalRoutesCache
import app.cache.local.LocalSingleStopRoutesCache
import app.cache.local.LocalUserLocationLegRoutesCache
import app.route.model.Route
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.repository.converter.JsonCompressorImpl
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import kotlinx.coroutines.coroutineScope
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * jsonCompressor is a public property, so the conversion helpers that receive this mapper can
 * reach it.
 */
class RoutesCacheMapper(val jsonCompressor: JsonCompressorImpl) {

    suspend fun mapToLocalSingleStopRoutesCache(
        route: Route,
        routeUuid: String
    ): LocalSingleStopRoutesCache {
        // The uuid becomes the entry id, so a blank uuid is rejected before any mapping work
        // starts.
        if (routeUuid.isBlank()) throw IllegalArgumentException("Route id cannot be blank to map it to cache")
        val localRoute = mapToLocalRoute(route)
        // The zone does not change the instant, so lastUsedAt is the current epoch time in
        // milliseconds.
        return LocalSingleStopRoutesCache(
            id = routeUuid,
            route = localRoute,
            lastUsedAt = ZonedDateTime.now(ZoneOffset.UTC).toInstant().toEpochMilli(),
            downloadStaus = toLocalDownloadStatus(route.downloadStatus)
        )
    }

    /**
     * coroutineScope returns only after every coroutine started by mapToRoute has finished, and a
     * failure in one of them cancels the others and is rethrown here.
     */
    suspend fun map(routeCacheEntry: LocalRouteCacheEntry): Route {
        return coroutineScope {
            mapToRoute(this@RoutesCacheMapper, routeCacheEntry)
        }
    }

    suspend fun mapToLocalRoutesCache(route: Route, routeUuid: String): LocalRoutesCache {
        // The API id is required, so a route built from stops with a null id, as
        // toRouteWithLastStopName produces, throws IllegalArgumentException here.
        val apiRouteId = route.id ?: throw IllegalArgumentException("Route id cannot be null to map it to cache")
        val localRoute = mapToLocalRoute(route)
        return LocalRoutesCache(
            id = apiRouteId,
            generatedId = routeUuid,
            localRoute,
            lastUsedAt = ZonedDateTime.now(ZoneOffset.UTC).toInstant().toEpochMilli(),
            downloadStaus = toLocalDownloadStatus(route.downloadStatus)
        )
    }

    suspend fun mapToLocalUserLocationLegRoutesCache(
        route: Route,
        routeUuid: String
    ): LocalUserLocationLegRoutesCache {
        // Same id rule as the routes cache: a null API id throws before the route is converted.
        val apiRouteId = route.id ?: throw IllegalArgumentException("Route id cannot be null to map it to cache")
        val localRoute = mapToLocalRoute(route)
        return LocalUserLocationLegRoutesCache(
            id = apiRouteId,
            generatedId = routeUuid,
            route = localRoute,
            lastUsedAt = ZonedDateTime.now(ZoneOffset.UTC).toInstant().toEpochMilli(),
            downloadStaus = toLocalDownloadStatus(route.downloadStatus)
        )
    }

    private suspend fun mapToLocalRoute(route: Route): LocalRoute = coroutineScope {
        mapToLocalRoute(this@RoutesCacheMapper, route)
    }

        /**
         * Exhaustive mapping between constants of the same names; the top-level extension below
         * does the same by name lookup.
         */
        fun toLocalDownloadStatus(routeDownloadStatus: RouteDownloadStatus): LocalRouteCacheDownloadStatus = when (routeDownloadStatus) {
            RouteDownloadStatus.NOT_DOWNLOADED -> LocalRouteCacheDownloadStatus.NOT_DOWNLOADED
            RouteDownloadStatus.DOWNLOADED -> LocalRouteCacheDownloadStatus.DOWNLOADED
            RouteDownloadStatus.PARTIALLY_DOWNLOADED -> LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED
        }

        /**
         * Reverse of toLocalDownloadStatus, branch for branch.
         */
        fun toRouteDownloadStatus(downloadStatus: LocalRouteCacheDownloadStatus) = when (downloadStatus) {
            LocalRouteCacheDownloadStatus.NOT_DOWNLOADED -> RouteDownloadStatus.NOT_DOWNLOADED
            LocalRouteCacheDownloadStatus.DOWNLOADED -> RouteDownloadStatus.DOWNLOADED
            LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED -> RouteDownloadStatus.PARTIALLY_DOWNLOADED
        }
}

/** The two status enums share their constant names. */
fun RouteDownloadStatus.toLocalRouteCacheDownloadStatus(): LocalRouteCacheDownloadStatus = LocalRouteCacheDownloadStatus.valueOf(name)

/**
 * valueOf throws IllegalArgumentException if a local constant has no domain constant of the same
 * name.
 */
fun LocalRouteCacheDownloadStatus.toRouteDownloadStatus(): RouteDownloadStatus = RouteDownloadStatus.valueOf(name)
