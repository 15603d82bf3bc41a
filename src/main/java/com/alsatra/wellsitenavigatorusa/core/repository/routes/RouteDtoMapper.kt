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
import com.bumptech.glide.c_2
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
import optional.Absent
import optional.Present

object RouteDtoMapper {

    fun toRoute(
        navigation: Navigation,
        apiRouteId: Int?,
        apiJobId: String?,
        jobName: String?,
        isJobRoute: Boolean,
        downloadStatus: RouteDownloadStatus,
    ): Route {
        val stops = navigation.stops?.mapIndexed { index, stop ->
            toRouteStop(index, stop)
        }
        // Indices restart at 0 within the filtered list, so these stop ids and orders differ from
        // the same stops' positions in stops.
        val currentLocationStops = navigation.stops?.filter { it.isCurrentLocation }?.mapIndexed { index, stop ->
            toRouteStop(index, stop)
        } ?: emptyList()
        // Falls back to an empty string when the instructions cannot be serialized
        val instruction = runCatching {
            navigation.instructions?.let { Gson().toJson(it) } ?: "{}"
        }.getOrNull() ?: ""
        val notes = navigation.notes?.map {
            val audioFilePath: MediaPath? = it.audioFileUrl?.let { url ->
                MediaPath.Remote(path = url, type = MediaType.parseMediaType(it.audioFileType))
            }
            val imageFilePath = it.imageFileUrl?.let { url ->
                MediaPath.Remote(path = url, type = MediaType.parseMediaType(it.imageFileType))
            }
            RouteNote(
                id = it.id,
                title = it.title,
                description = it.description ?: "",
                audioFilePath = audioFilePath,
                imageFilePath = imageFilePath,
                lat = c_2.y(it.geom.coordinates),
                lon = c_2.z(it.geom.coordinates)
            )
        } ?: emptyList()
        val preview = navigation.preview?.let {
            toGeoJson(
                it.type,
                it.coordinates
            )
        }
        // Stops are written lon,lat and joined with ';', e.g. two stops give
        // "-97.1,32.7;-97.3,32.9"; no stops gives "".
        val stopArrayString = stops?.joinToString(";") { "${it.coordinate.lon},${it.coordinate.lat}" } ?: ""
        // Any reason without a domain counterpart, including null, maps to UNKNOWN rather than
        // failing.
        val rerouteRejectionReason = when (navigation.rerouteRejectionReason) {
            APIRerouteRejectionReason.NOTHING_TO_REROUTE -> RerouteRejectionReason.NOTHING_TO_REROUTE
            APIRerouteRejectionReason.REROUTED -> RerouteRejectionReason.REROUTED
            APIRerouteRejectionReason.NOT_ALLOWED -> RerouteRejectionReason.NOT_ALLOWED
            APIRerouteRejectionReason.WITHIN_RANGE -> RerouteRejectionReason.WITHIN_RANGE
            else -> RerouteRejectionReason.UNKNOWN
        }
        return Route(
            apiRouteId = apiRouteId,
            apiJobId = apiJobId,
            jobName = jobName,
            timeTakenSeconds = navigation.travelTimeSeconds,
            lengthMeters = navigation.travelLengthMeters,
            isJobRoute = isJobRoute,
            routeInstruction = instruction,
            routeNotes = notes,
            previewGeoJson = preview,
            currentLocationStops = currentLocationStops,
            stops = stopArrayString,
            coordinates = navigation.connections?.map { connection ->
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
            canDrive = navigation.canDrive ?: true,
            uuid = navigation.uuid,
            isReroute = navigation.isReroute ?: false,
            rerouteRejectionReason = rerouteRejectionReason,
            downloadStatus = downloadStatus
        )
    }

    /**
     * The list index serves as both stop id and stop order, so ids are only unique within one
     * navigation response.
     */
    fun toRouteStop(index: Int, stop: RouteStopResponse): RouteStop {
        return RouteStop(
            stopId = index,
            stopName = stop.name ?: "Stop $index",
            stopOrder = index,
            coordinate = Coordinate(
                lat = stop.coordinate[1],
                lon = stop.coordinate[0],
            ),
            isCurrentLocation = stop.type == APINavigationStopType.USER_LOCATION
        )
    }

    fun toRouteRequestByStops(requestRouteByStops: RequestRouteByStops): NavigationByStopsInput {
        val navStopDto = requestRouteByStops.stops.map { stop ->
            DeprecatedNavigationStop(
                type = Present(stop.type?.toStopType()),
                coordinate = stop.coordinate.toList(),
                name = Present(stop.name)
            )
        }
        return NavigationByStopsInput(
            stops = navStopDto,
            profileId = requestRouteByStops.profileId?.let { Present(it) } ?: Absent,
            transportMode = Present(requestRouteByStops.transportMode?.toApiMappedTransportMode())
        )
    }

    /**
     * Bearing and target stop index are always sent as Present, even when null; a missing last
     * on-route location is sent as Absent.
     */
    fun toReRouteRequest(requestReRoute: RequestReRoute): RerouteInput {
        return RerouteInput(
            uuid = requestReRoute.uuid,
            navBearing = Present(requestReRoute.navBearing),
            legIndex = requestReRoute.legIndex,
            stepIndex = requestReRoute.stepIndex,
            lastOnRouteLocation = requestReRoute.lastOnRouteLocation?.toCoordinateBody()?.let { Present(it) } ?: Absent,
            targetStopIndex = Present(requestReRoute.targetStopIndex)
        )
    }

    /**
     * Only "Point" and "LineString" are supported; any other type throws IllegalArgumentException.
     * A Point uses only the first coordinate, and throws if the list is empty.
     */
    fun toGeoJson(type: String, coordinates: ArrayList<List<Double>>): String {
        val geometry: GeoJson = when (type) {
            "Point" -> Point.fromLngLat(c_2.z(coordinates[0]), c_2.y(coordinates[0]))
            "LineString" -> LineString.fromLngLats(coordinates.map { Point.fromLngLat(c_2.z(it), c_2.y(it)) })
            else -> throw IllegalArgumentException("Unsupported geometry type: $type")
        }
        return geometry.toJson()
    }

    fun Coordinate.toCoordinateBody() = CoordinateBody(
        lat = this.lat,
        lon = this.lon
    )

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

    private fun StopType.toStopType(): APIStopType = when (this) {
        StopType.STOP -> APIStopType.STOP
        StopType.WAYPOINT -> APIStopType.WAYPOINT
    }
}
