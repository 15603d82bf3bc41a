/*
 * Converts a domain Route into a LocalRoute for the cache, the reverse of mapToRoute. Instructions
 * and preview are compressed concurrently with async on the receiver scope and awaited while the
 * LocalRoute is built. Notes, stops and connections are converted inline, and the record is
 * stamped with the time of mapping.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteStopType
import com.alsatra.wellsitenavigatorusa.domain_model.media.urlOf
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteStopType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.cache.local.LocalRoute
import app.cache.local.LocalRouteNote
import app.cache.local.LocalRouteStop
import app.route.model.Route
import java.time.ZoneOffset
import java.time.ZonedDateTime

suspend fun CoroutineScope.mapToLocalRoute(mapper: RoutesCacheMapper, route: Route): LocalRoute {
    // Instructions are always compressed. The preview is compressed only when it is present, so a
    // null preview gives a null compressedPreview.
    val deferredInstructions = async {
        mapper.jsonCompressor.compress(route.instruction, "RoutesCacheMapper-mapRouteToLocalRoute")
    }
    val deferredPreview = async {
        route.preview?.let {
            mapper.jsonCompressor.compress(it, "RoutesCacheMapper-mapRouteToLocalRoute")
        }
    }

    // Only the compressed copies of the text are stored: instruction is written blank and preview
    // as null, which is why the read helpers check the compressed fields first. updatedAt holds
    // epoch milliseconds taken at the moment of mapping.
    val localRoute = LocalRoute(
        name = route.name,
        description = route.description,
        travelTimeSeconds = route.travelTimeSeconds,
        travelLengthMeters = route.travelLengthMeters,
        canNavigate = route.canNavigate,
        compressedInstructions = deferredInstructions.await(),
        instruction = "",
        notes = route.notes.map {
            // Each media path is turned back into its URL with urlOf, and a missing file gives a
            // null URL.
            LocalRouteNote(
                it.id,
                it.title,
                it.description,
                it.audioFile?.urlOf(),
                it.imageFile?.urlOf(),
                it.latitude,
                it.longitude,
            )
        },
        preview = null,
        compressedPreview = deferredPreview.await(),
        stops = route.stops.map {
            LocalRouteStop(
                order = it.order,
                name = it.name,
                id = it.id,
                latitude = it.coordinate.lat,
                longitude = it.coordinate.lon,
                type = when (it.type) {
                    // Mirrors the stop-type mapping in mapToRoute one constant to one, so a stop's
                    // type is the same after a save and reload.
                    RouteStopType.COORDINATES -> LocalRouteStopType.COORDINATES
                    RouteStopType.CUSTOM_MARKER -> LocalRouteStopType.CUSTOM_MARKER
                    RouteStopType.DRIVER_LOCATION -> LocalRouteStopType.DRIVER_LOCATION
                    RouteStopType.FAVORITE_MARKER -> LocalRouteStopType.FAVORITE_MARKER
                    RouteStopType.MARKER -> LocalRouteStopType.MARKER
                },
                isCurrentLocation = it.isCurrentLocation
            )
        },
        stopArrayString = route.stopArrayString,
        connectionsArrayString = Json.encodeToString(
            route.connections,
        ),
        hasRouteToFirstStop = route.hasRouteToFirstStop,
        updatedAt = ZonedDateTime.now(ZoneOffset.UTC).toInstant().toEpochMilli(),
    )

    return localRoute
}
