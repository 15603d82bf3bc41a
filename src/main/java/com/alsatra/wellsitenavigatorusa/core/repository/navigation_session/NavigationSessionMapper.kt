/*
 * Converts navigation sessions in both directions between the stored row (LocalNavigationSession)
 * and the domain NavigationSession. Reading a row rebuilds the Route through mapToRoute, which
 * decompresses instructions and preview, decodes the connections JSON and turns note media strings
 * back into media paths. It also converts the stops, state and route category, and finds the
 * session type from the row id. Writing a session flattens its route into columns, compresses
 * instructions and preview, and stores each note's media as a url or path string. The stop and
 * state converters are shared by both directions, and jsonCompressor is the only state.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.navigation_session

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationRouteType
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationSessionState
import com.alsatra.wellsitenavigatorusa.core.repository.converter.JsonCompressorImpl
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaType
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteStopType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.cache.local.LocalNavigationSession
import app.cache.local.LocalNavigationSessionNote
import app.cache.local.LocalNavigationSessionStop
import com.alsatra.wellsitenavigatorusa.domain_model.media.filePathOf
import com.alsatra.wellsitenavigatorusa.domain_model.media.urlOf
import app.route.model.Route
import app.route.model.RouteStop
import app.navigation.session.NavigationSession
import java.util.UUID

/**
 * The injected compressor compresses on the write path and decompresses on the read path. Each
 * call passes a tag naming the calling path.
 */
class NavigationSessionMapper(private val jsonCompressor: JsonCompressorImpl) {

    /**
     * This is suspend because building the route decompresses the instructions and preview through
     * the compressor.
     */
    suspend fun map(source: LocalNavigationSession): NavigationSession {
        val upcomingStop = source.upcomingStop?.let { toDomainStop(it) }
        val currRoute = source.mapToRoute()

        // This when is exhaustive over the stored enum, so any new route type must get a branch
        // here and its mirror in the write path.
        val category = when (source.navigationRouteType) {
            LocalNavigationRouteType.DISPATCHED -> NavigationRouteCategory.DISPATCHED
            LocalNavigationRouteType.DYNAMIC -> NavigationRouteCategory.DYNAMIC
        }

        val currState = toDomainState(source.sessionState)
        // first throws NoSuchElementException when no session type has an id equal to the row id.
        // The write path stores sessionType.id as the row id, so rows it wrote always match.
        val sessionType = NavigationSessionType.entries.first { it.id == source.id }

        return source.let {
            // The random id is not written back here, so every read of a row with a null session
            // id yields a different id. valueOf throws IllegalArgumentException if the stored
            // creation type is not a NavigationRouteType name, while null falls back to NONE.
            NavigationSession(
                route = currRoute,
                currentLegIndex = source.currentLegIndex,
                stepIndex = source.stepIndex,
                upcomingStop = upcomingStop,
                routeCategory = category,
                state = currState,
                sessionType = sessionType,
                // A session without a stored id gets a fresh random one
                navigationSessionId = source.navigationSessionId ?: UUID.randomUUID().toString(),
                navigationRouteType = source
                    .navigationRouteCreationType
                    ?.let { NavigationRouteType.valueOf(it) }
                    ?: NavigationRouteType.NONE,
            )
        }
    }

    /**
     * The stored row of a domain session: the row id is the session type's id, the instructions
     * and preview are stored compressed, and the note files by their url or path.
     */
    suspend fun map(session: NavigationSession): LocalNavigationSession {
        val route = session.route
        // The plain preview and instructions columns are written as null, so the read path always
        // takes the compressed columns for rows written here. Connections are stored as a kotlinx
        // JSON string and decoded again in mapToRoute.
        return LocalNavigationSession(
            id = session.sessionType.id,
            name = route.name,
            description = route.description,
            routeId = route.id,
            travelTimeSeconds = route.travelTimeSeconds,
            travelLengthMeters = route.travelLengthMeters,
            canNavigate = route.canNavigate,
            notes = route.notes.map {
                // For each media file, urlOf() is tried first and filePathOf() only when it gives
                // null. The read path then tells the two apart only by an "http" prefix.
                LocalNavigationSessionNote(
                    noteId = it.id,
                    title = it.title,
                    description = it.description,
                    audioFile = it.audioFile?.let { path -> path.urlOf() ?: path.filePathOf() },
                    imageFile = it.imageFile?.let { path -> path.urlOf() ?: path.filePathOf() },
                    latitude = it.latitude,
                    longitude = it.longitude,
                )
            },
            stopArrayString = route.stopArrayString,
            preview = null,
            compressedPreview = route.preview?.let { jsonCompressor.compress(it, "NavigationSessionMapper-mapToLocal") },
            instructions = null,
            compressedInstructions = jsonCompressor.compress(route.instruction, "NavigationSessionMapper-mapToLocal"),
            stops = route.stops.map { toEntityStop(it) },
            connectionsArrayString = Json.encodeToString(route.connections),
            currentLegIndex = session.currentLegIndex,
            stepIndex = session.stepIndex,
            upcomingStop = session.upcomingStop?.let { toEntityStop(it) },
            navigationRouteType = when (session.routeCategory) {
                NavigationRouteCategory.DISPATCHED -> LocalNavigationRouteType.DISPATCHED
                NavigationRouteCategory.DYNAMIC -> LocalNavigationRouteType.DYNAMIC
            },
            sessionState = toLocalState(session.state),
            hasRouteToFirstStop = route.hasRouteToFirstStop,
            uuid = route.uuid,
            navigationSessionId = session.navigationSessionId,
            navigationRouteCreationType = session.navigationRouteType.name,
        )
    }

    /**
     * The new session's route (stops, instructions from the current location) over the stored
     * row, which keeps its id and session id.
     */
    suspend fun updateSessionFromUserLocation(session: NavigationSession, current: LocalNavigationSession): LocalNavigationSession =
        map(session).copy(id = current.id, navigationSessionId = current.navigationSessionId ?: session.navigationSessionId)

    /**
     * A null stored id becomes 0, so such a stop written back through toEntityStop stores 0, not
     * null. valueOf throws if the stored type string is not a RouteStopType name. toEntityStop
     * writes type.name, so rows it wrote always parse.
     */
    fun toDomainStop(stop: LocalNavigationSessionStop): RouteStop = stop.run {
        RouteStop(
            order = index,
            name = name,
            id = id ?: 0,
            coordinate = Coordinate(this.latitude, this.longitude),
            type = RouteStopType.valueOf(type),
            isCurrentLocation = this.isCurrentLocation,
        )
    }

    // Map LocalNavigationSession to Route
    private suspend fun LocalNavigationSession.mapToRoute(): Route {
        // downloadStatus is always NOT_DOWNLOADED, whatever the session held.
        // Json.decodeFromString throws a SerializationException if connectionsArrayString is not
        // valid JSON for the connections type.
        return Route(
            description = this.description,
            hasRouteToFirstStop = this.hasRouteToFirstStop,
            canNavigate = this.canNavigate,
            id = this.routeId,
            instruction = this.getDecompressedInstructions("NavigationSessionMapper-mapNavigationSessionToRoute"),
            name = this.name,
            notes = this.notes.map {
                RouteNote(
                    id = it.noteId,
                    title = it.title,
                    description = it.description,
                    audioFile = it.audioFile?.let {
                        // Any string starting with "http" becomes Remote, and everything else
                        // becomes Local. For example, "notes/a.mp4" is Local. Audio is always
                        // typed AudioMp4 and images always ImageJpeg, whatever the file's
                        // extension.
                        if (it.startsWith("http")) MediaPath.Remote(it, MediaType.AudioMp4) else MediaPath.Local(it, MediaType.AudioMp4)
                    },
                    imageFile = it.imageFile?.let {
                        if (it.startsWith("http")) MediaPath.Remote(it, MediaType.ImageJpeg) else MediaPath.Local(it, MediaType.ImageJpeg)
                    },
                    latitude = it.latitude,
                    longitude = it.longitude,
                )
            },
            travelTimeSeconds = this.travelTimeSeconds,
            travelLengthMeters = this.travelLengthMeters,
            preview = this.getDecompressedPreview("NavigationSessionMapper-mapNavigationSessionToRoute"),
            stops = this.stops.map { toDomainStop(it) },
            stopArrayString = this.stopArrayString,
            connections = Json.decodeFromString(connectionsArrayString),
            uuid = this.uuid,
            downloadStatus = RouteDownloadStatus.NOT_DOWNLOADED,
        )
    }

    fun toLocalState(state: NavigationSessionState): LocalNavigationSessionState =
        when (state) {
            NavigationSessionState.NAVIGATING -> LocalNavigationSessionState.NAVIGATING
            NavigationSessionState.OVERVIEW -> LocalNavigationSessionState.OVERVIEW
            NavigationSessionState.NAVIGATION_ENDED -> LocalNavigationSessionState.NAVIGATION_ENDED
        }

    /**
     * Like the route category, both state whens are exhaustive. A new state in either enum fails
     * to compile until both functions get a branch.
     */
    fun toDomainState(state: LocalNavigationSessionState): NavigationSessionState =
        when (state) {
            LocalNavigationSessionState.NAVIGATING -> NavigationSessionState.NAVIGATING
            LocalNavigationSessionState.OVERVIEW -> NavigationSessionState.OVERVIEW
            LocalNavigationSessionState.NAVIGATION_ENDED -> NavigationSessionState.NAVIGATION_ENDED
        }

    fun toEntityStop(stop: RouteStop): LocalNavigationSessionStop {
        return LocalNavigationSessionStop(
            index = stop.order,
            name = stop.name,
            latitude = stop.coordinate.lat,
            longitude = stop.coordinate.lon,
            type = stop.type.name,
            id = stop.id,
            isCurrentLocation = stop.isCurrentLocation
        )
    }

    /**
     * The compressed column wins, then the plain instructions column, then an empty string. A row
     * with neither yields "" rather than null, so the Route always gets an instruction string.
     */
    private suspend fun LocalNavigationSession.getDecompressedInstructions(tag: String): String {
        return compressedInstructions?.let { blob ->
            jsonCompressor.decompress(blob, compressionContext = tag)
        } ?: instructions ?: ""
    }
    /**
     * Same precedence as instructions: compressedPreview, then preview, then an empty string.
     */
    private suspend fun LocalNavigationSession.getDecompressedPreview(tag: String): String {
        // If a session's route had a null preview, the write path stores null in
        // compressedPreview. Reading that row back then gives "" instead of null.
        return compressedPreview?.let { blob ->
            jsonCompressor.decompress(blob, compressionContext = tag)
        } ?: preview ?: ""
    }
}
