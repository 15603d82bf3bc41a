/*
 * Rebuilds a domain Route from a cached route entry by reading the entry's LocalRoute and
 * resolving its stored text fields. The two private helpers use the compressed copy of the
 * instructions and the preview when one exists, and decompress it through the mapper's
 * jsonCompressor. mapToRoute starts both helpers with async on the receiver scope so the
 * decompressions can overlap, then awaits each one while it builds the Route. Notes, stops and the
 * connections JSON string are converted inline. Json.decodeFromString throws if that string does
 * not decode to the connections type.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteStopType
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaType
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteStopType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.cache.local.LocalRoute
import app.cache.local.LocalRouteCacheEntry
import app.cache.local.LocalRoutesCache
import app.cache.local.LocalSingleStopRoutesCache
import app.cache.local.LocalUserLocationLegRoutesCache
import app.route.model.Route
import app.route.model.RouteStop

suspend fun CoroutineScope.mapToRoute(mapper: RoutesCacheMapper, routeCacheEntry: LocalRouteCacheEntry): Route {
    // Only LocalRoutesCache and LocalUserLocationLegRoutesCache carry an id. A single-stop entry,
    // or any other subtype, gives the Route a null id.
    val id = when (routeCacheEntry) {
        is LocalRoutesCache -> routeCacheEntry.id
        is LocalSingleStopRoutesCache -> null
        is LocalUserLocationLegRoutesCache -> routeCacheEntry.id
        else -> null
    }

    val localRoute = routeCacheEntry.route

    // Both tasks start before the Route constructor runs and are awaited inside it, so neither
    // decompression waits on the other. An exception thrown while decompressing is rethrown at
    // that task's await.
    val deferredInstructions = async { mapper.instructionsOf(localRoute) }
    val deferredPreview = async { mapper.previewOf(localRoute) }

    val mappedRoute = Route(
        id = id,
        name = localRoute.name,
        description = localRoute.description,
        travelTimeSeconds = localRoute.travelTimeSeconds,
        travelLengthMeters = localRoute.travelLengthMeters,
        canNavigate = localRoute.canNavigate,
        instruction = deferredInstructions.await(),
        notes = localRoute.notes.map {
            // Audio and image URLs become remote media paths only when they are present. A null
            // URL leaves that media slot null on the RouteNote.
            RouteNote(
                it.id,
                it.title,
                it.description,
                it.audioFileUrl?.let { url -> MediaPath.Remote(url, MediaType.AudioMp4) },
                it.imageFileUrl?.let { url -> MediaPath.Remote(url, MediaType.Raw("")) },
                it.latitude,
                it.longitude,
            )
        },
        preview = deferredPreview.await(),
        stops = localRoute.stops.map {
            RouteStop(
                order = it.order,
                name = it.name,
                id = it.id,
                coordinate = Coordinate(it.latitude, it.longitude),
                type = when (it.type) {
                    // The when has one branch per constant and no else. A new LocalRouteStopType
                    // constant therefore needs a branch here, and in mapToLocalRoute, before
                    // either will compile.
                    LocalRouteStopType.COORDINATES -> RouteStopType.COORDINATES
                    LocalRouteStopType.CUSTOM_MARKER -> RouteStopType.CUSTOM_MARKER
                    LocalRouteStopType.DRIVER_LOCATION -> RouteStopType.DRIVER_LOCATION
                    LocalRouteStopType.FAVORITE_MARKER -> RouteStopType.FAVORITE_MARKER
                    LocalRouteStopType.MARKER -> RouteStopType.MARKER
                },
                isCurrentLocation = it.isCurrentLocation
            )
        },
        stopArrayString = localRoute.stopArrayString,
        connections = Json.decodeFromString(
            localRoute.connectionsArrayString
        ),
        hasRouteToFirstStop = localRoute.hasRouteToFirstStop,
        uuid = null,
        downloadStatus = mapper.toRouteDownloadStatus(routeCacheEntry.downloadStatus)
    )

    return mappedRoute
}

/**
 * Prefers the compressed instructions. mapToLocalRoute always fills compressedInstructions, so
 * entries it wrote take the first branch. The plain instruction field is read only when the
 * compressed copy is null.
 */
private suspend fun RoutesCacheMapper.instructionsOf(route: LocalRoute): String {
    val compressed = route.compressedInstructions
    return if (compressed != null) {
        jsonCompressor.decompress(compressed, "RoutesCacheMapper-getInstructionsFromLocalRoute")
    } else {
        route.instruction
    }
}

/**
 * Uses the same fallback as instructionsOf, but the result can be null. A route saved without a
 * preview has both compressedPreview and preview set to null, so both branches end in null.
 */
private suspend fun RoutesCacheMapper.previewOf(route: LocalRoute): String? {
    val compressed = route.compressedPreview
    return if (compressed != null) {
        jsonCompressor.decompress(compressed, "RoutesCacheMapper-getPreviewFromLocalRoute")
    } else {
        route.preview
    }
}
