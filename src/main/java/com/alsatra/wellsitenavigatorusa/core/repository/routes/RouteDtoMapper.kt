/*
 * Converts between the GraphQL and route API payloads and the app's Route model, and builds the
 * request inputs for routing and rerouting. toRoute assembles a Route from a navigation response
 * plus caller-supplied id, name, description and status: it indexes the stops, serializes the
 * instructions with Gson, turns notes into remote media paths, renders the preview as a GeoJSON
 * string and maps the reroute reason. mapRouteDetails and mapRouteResponse build Routes from
 * stored-route queries, with the directions fields left empty. generateStopsInput and
 * generateRerouteInput go the other way, wrapping optional fields in Apollo Present or Absent.
 * Positions arrive as [lon, lat] arrays, so index 0 is longitude and index 1 latitude, and no
 * state is kept between calls.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes

import app.graphql.Navigation
import app.graphql.RouteStopResponse
import app.route.api.CoordinateBody
import app.route.api.DeprecatedNavigationStop
import app.route.api.NavigationByStopsInput
import app.route.api.RerouteInput
import app.route.model.RequestReRoute
import app.route.model.RequestRouteByStops
import app.route.model.Route
import app.route.model.RouteStop
import com.google.gson.Gson
import com.mapbox.geojson.GeoJson
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APINavigationStopType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIRerouteRejectionReason
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIStopType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APITransportMode
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaType
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.RerouteRejectionReason
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import com.alsatra.wellsitenavigatorusa.domain_model.route.TransportMode
import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional.Present
import app.graphql.RouteDetails

object RouteDtoMapper {

    /**
     * Id, name, description, canNavigate and downloadStatus come from the caller, not from the
     * navigation payload; toRouteWithLastStopName, for example, passes a null id and canNavigate
     * true.
     */
    fun toRoute(
        navigation: Navigation,
        routeId: Int?,
        name: String?,
        description: String?,
        canNavigate: Boolean,
        downloadStatus: RouteDownloadStatus,
    ): Route {
        // A stop's list position becomes both its id and its order. A null stop list stays null
        // here, so stopArrayString becomes "" and the Route gets an empty stop list.
        val stops = navigation.stops?.mapIndexed { index, stop ->
            toRouteStop(index, stop)
        }
        // Falls back to an empty string when the instructions cannot be serialized
        val instruction = runCatching {
            // A null instructions object yields "{}", while a serialization failure yields "", so
            // the two cases produce different strings.
            navigation.instructions?.let { Gson().toJson(it) } ?: "{}"
        }.getOrNull() ?: ""
        val notes = navigation.notes?.map {
            // A media path exists only when its URL is non-null, and its type is parsed from the
            // matching file-type field.
            val audioFilePath: MediaPath? = it.audioFileUrl?.let { url ->
                MediaPath.Remote(url = url, type = MediaType.parseMediaType(it.audioFileType))
            }
            val imageFilePath = it.imageFileUrl?.let { url ->
                MediaPath.Remote(url = url, type = MediaType.parseMediaType(it.imageFileType))
            }
            // Note positions are [lon, lat], so latitude is read from index 1 and longitude from
            // index 0; a missing description becomes "".
            RouteNote(
                id = it.id,
                title = it.title,
                description = it.description ?: "",
                audioFile = audioFilePath,
                imageFile = imageFilePath,
                latitude = it.geom.coordinates[1],
                longitude = it.geom.coordinates[0]
            )
        } ?: emptyList()
        // toGeoJson throws IllegalArgumentException for any geometry type other than Point or
        // LineString, and nothing here catches it, so the whole toRoute call fails.
        val preview = navigation.preview?.let {
            toGeoJson(
                it.type,
                it.coordinates
            )
        }
        // Longitude comes first: stops at lat 30.1, lon -97.5 and lat 30.2, lon -97.6 give
        // "-97.5,30.1;-97.6,30.2".
        val stopArrayString = stops?.joinToString(";") { "${it.coordinate.lon},${it.coordinate.lat}" } ?: ""
        // Any value not listed here, including a null reason, becomes UNKNOWN.
        val rerouteRejectionReason = when (navigation.reason) {
            APIRerouteRejectionReason.NOTHING_TO_REROUTE -> RerouteRejectionReason.NOTHING_TO_REROUTE
            APIRerouteRejectionReason.REROUTED -> RerouteRejectionReason.REROUTED
            APIRerouteRejectionReason.NOT_ALLOWED -> RerouteRejectionReason.NOT_ALLOWED
            APIRerouteRejectionReason.WITHIN_RANGE -> RerouteRejectionReason.WITHIN_RANGE
            else -> RerouteRejectionReason.UNKNOWN
        }
        // Each connection's first two [lon, lat] points become a start and end Coordinate pair; a
        // connection with fewer than two points throws IndexOutOfBoundsException. Null
        // hasRouteToFirstStop and rerouted flags default to false.
        return Route(
            id = routeId,
            name = name,
            description = description,
            travelTimeSeconds = navigation.travelTimeSeconds,
            travelLengthMeters = navigation.travelLengthMeters,
            canNavigate = canNavigate,
            instruction = instruction,
            notes = notes,
            preview = preview,
            stops = stops ?: emptyList(),
            stopArrayString = stopArrayString,
            connections = navigation.connections?.map { connection ->
                Pair(
                    Coordinate(
                        lat = connection[0][1],
                        lon = connection[0][0]
                    ),
                    Coordinate(
                        lat = connection[1][1],
                        lon = connection[1][0]
                    )
                )
            } ?: emptyList(),
            hasRouteToFirstStop = navigation.hasRouteToFirstStop ?: false,
            uuid = navigation.uuid,
            reRouted = navigation.rerouted ?: false,
            reason = rerouteRejectionReason,
            downloadStatus = downloadStatus
        )
    }

    /**
     * The index serves as both id and order. An unnamed stop at index 0 is named "Stop 0", and
     * only a USER_LOCATION stop is marked as the current location.
     */
    fun toRouteStop(index: Int, stop: RouteStopResponse): RouteStop {
        return RouteStop(
            id = index,
            name = stop.name ?: "Stop $index",
            order = index,
            coordinate = Coordinate(
                lat = stop.coordinates[1],
                lon = stop.coordinates[0],
            ),
            isCurrentLocation = stop.type == APINavigationStopType.USER_LOCATION
        )
    }

    /**
     * Stop type and transport mode are always sent as Present, but a null profile id is sent as
     * Absent so the field is left out of the request.
     */
    fun generateStopsInput(requestRouteByStops: RequestRouteByStops): NavigationByStopsInput {
        val navStopDto = requestRouteByStops.stops.map { stop ->
            DeprecatedNavigationStop(
                type = Present(stop.type.toStopType()),
                coordinates = stop.coordinate.toList(),
                name = Present(stop.name)
            )
        }
        return NavigationByStopsInput(
            stops = ArrayList(navStopDto),
            profileId = requestRouteByStops.profileId?.let { Present(it) } ?: Absent,
            transportMode = Present(requestRouteByStops.transportMode.toApiMappedTransportMode())
        )
    }

    /**
     * The bearing is widened to Double, and the last on-route location goes through
     * toCoordinateBody, which sends lon as lng.
     */
    fun generateRerouteInput(requestReRoute: RequestReRoute): RerouteInput {
        return RerouteInput(
            uuid = requestReRoute.uuid,
            navBearing = Present(requestReRoute.navBearing.toDouble()),
            legIndex = requestReRoute.legIndex,
            stepIndex = requestReRoute.stepIndex,
            lastOnRouteLocation = Present(requestReRoute.lastOnRouteLocation.toCoordinateBody()),
            targetStopIndex = Present(requestReRoute.targetStopIndex)
        )
    }

    /**
     * Point uses only the first position, for example [[-97.5, 30.1]], and throws
     * IndexOutOfBoundsException on an empty list; LineString uses every position in order.
     */
    fun toGeoJson(type: String, coordinates: List<List<Double>>): String {
        val geometry: GeoJson = when (type) {
            "Point" -> Point.fromLngLat(coordinates[0][0], coordinates[0][1])
            "LineString" -> LineString.fromLngLats(coordinates.map { Point.fromLngLat(it[0], it[1]) })
            else -> throw IllegalArgumentException("Unsupported geometry type: $type")
        }
        return geometry.toJson()
    }

    /**
     * Member extension of this object, so outside it the call needs RouteDtoMapper as a receiver,
     * for example inside with(RouteDtoMapper).
     */
    fun Coordinate.toCoordinateBody() = CoordinateBody(
        lat = this.lat,
        lng = this.lon
    )

    /** The user's position sent with a navigation request; none when the location is unknown. */
    fun toCoordinateInput(location: Coordinate?): CoordinateBody? = location?.toCoordinateBody()

    /** A route built from stops has no server id; it is named after its last stop. */
    fun toRouteWithLastStopName(navigation: Navigation, lastStopName: String, downloadStatus: RouteDownloadStatus): Route =
        toRoute(navigation, null, lastStopName, null, true, downloadStatus)

    /** A route's details carry its name and whether it can be navigated, not its geometry. */
    fun mapRouteDetails(details: RouteDetails, downloadStatus: RouteDownloadStatus): Route = Route(
        id = details.id,
        name = details.name,
        description = details.description,
        travelTimeSeconds = null,
        travelLengthMeters = null,
        canNavigate = details.canNavigate ?: true,
        instruction = "",
        notes = emptyList(),
        preview = null,
        stops = emptyList(),
        stopArrayString = "",
        connections = emptyList(),
        hasRouteToFirstStop = false,
        uuid = null,
        downloadStatus = downloadStatus,
    )

    /** A stored route as the route query returns it: its stops, notes and preview, without directions. */
    fun mapRouteResponse(response: app.graphql.Route, downloadStatus: RouteDownloadStatus): Route {
        // Stops keep the server's id and order here, unlike toRouteStop, and are never marked as
        // the current location.
        val stops = response.stops.orEmpty().map {
            RouteStop(
                order = it.order,
                name = it.name,
                id = it.id,
                coordinate = Coordinate(lat = it.geom.coordinates[1], lon = it.geom.coordinates[0]),
                isCurrentLocation = false,
            )
        }
        // A null canNavigate defaults to true, and instruction and connections stay empty, so such
        // a route has stops and a preview but no turn directions.
        return Route(
            id = response.id,
            name = response.name,
            description = response.description,
            travelTimeSeconds = response.travelTimeSeconds,
            travelLengthMeters = response.travelLengthMeters,
            canNavigate = response.canNavigate ?: true,
            instruction = "",
            notes = response.notes.orEmpty().map {
                // Notes are mapped the same way as in toRoute: remote media paths only for
                // non-null URLs, and latitude from index 1.
                RouteNote(
                    id = it.id,
                    title = it.title,
                    description = it.description ?: "",
                    audioFile = it.audioFileUrl?.let { url -> MediaPath.Remote(url = url, type = MediaType.parseMediaType(it.audioFileType)) },
                    imageFile = it.imageFileUrl?.let { url -> MediaPath.Remote(url = url, type = MediaType.parseMediaType(it.imageFileType)) },
                    latitude = it.geom.coordinates[1],
                    longitude = it.geom.coordinates[0],
                )
            },
            preview = response.preview?.let { toGeoJson(it.type, it.coordinates) },
            stops = stops,
            stopArrayString = stops.joinToString(";") { "${it.coordinate.lon},${it.coordinate.lat}" },
            connections = emptyList(),
            // The route's details carry no turn-by-turn instructions: a navigable route is completed
            // from the driver's position (the overview's navigation request) before it is driven.
            hasRouteToFirstStop = response.canNavigate ?: true,
            uuid = null,
            downloadStatus = downloadStatus,
        )
    }

    /**
     * One-to-one mapping; the when is exhaustive, so adding a TransportMode constant requires a
     * branch here before the code compiles.
     */
    private fun TransportMode.toApiMappedTransportMode(): APITransportMode = when (this) {
        TransportMode.CAR -> APITransportMode.car
        TransportMode.TRUCK -> APITransportMode.truck
        TransportMode.PEDESTRIAN -> APITransportMode.pedestrian
        TransportMode.BICYCLE -> APITransportMode.bicycle
        TransportMode.SCOOTER -> APITransportMode.scooter
        TransportMode.TAXI -> APITransportMode.taxi
        TransportMode.PRIVATE_BUS -> APITransportMode.privateBus
        TransportMode.BUS -> APITransportMode.bus
    }

    /**
     * Exhaustive like the transport mapping; only the two domain stop types exist.
     */
    private fun StopType.toStopType(): APIStopType = when (this) {
        StopType.STOP -> APIStopType.STOP
        StopType.WAYPOINT -> APIStopType.WAYPOINT
    }
}
