/*
 * Converts recorded routes and the recording session between three shapes: the database rows, the
 * domain models and the server's record-route data. Database and domain forms map field for field,
 * with enums matched by constant name. Server routes become synced domain routes with an encoded
 * preview line. Domain routes become create or edit requests, and a caller-supplied suspend
 * callback turns each note's media into content.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.route_recording

import app.cache.local.LocalDradeTo
import app.cache.local.LocalDradeToNote
import app.cache.local.LocalDradeToStop
import app.cache.local.LocalMediaPath
import app.cache.local.LocalMediaPathLocal
import app.cache.local.LocalMediaPathRemote
import app.cache.local.LocalMediaType
import app.cache.local.LocalMediaTypeAudioMp4
import app.cache.local.LocalMediaTypeImageJpeg
import app.cache.local.LocalMediaTypeImagePng
import app.cache.local.LocalRecordingSession
import app.cache.local.RawValue
import app.dradeto.serialization.DradeTo
import app.dradeto.serialization.DradeToStop
import app.dradeto.serialization.RecordingSession
import app.graphql.RouteConnection
import app.network.dto.APIFeatureData
import app.network.dto.APIGeoJsonData
import app.network.dto.APIGeometryData
import app.network.dto.CreateDradeToRequestData
import app.network.dto.DradeToItem
import app.network.dto.DradeToItemContent
import app.network.dto.EditDradeToRequestData
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToSyncStatus
import com.alsatra.wellsitenavigatorusa.core.network.data.api.DradeToItemType
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaType
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import java.time.Instant

/**
 * Maps recorded routes and the recording session between the database rows, the domain models
 * and the record-route requests; polylines are encoded at precision 6.
 */
object DradeToMapper {

    /**
     * Copies every field. Stops are built inline with all five stop fields, and the sync status
     * goes through toLocalSyncStatus, so it fails the same way that function does.
     */
    fun toLocalDradeTo(route: DradeTo) = LocalDradeTo(
        id = route.id, recordedRouteId = route.recordedRouteId, travelLengthMeters = route.travelLengthMeters,
        name = route.name, description = route.description, isHazmat = route.isHazmat,
        syncStatus = toLocalSyncStatus(route.syncStatus), polyline = route.polyline,
        stops = route.stops.map { LocalDradeToStop(it.id, it.name, it.latitude, it.longitude, it.isCurrentLocation) },
        notes = route.notes.map(::toLocalNote), createdAt = route.createdAt, updatedAt = route.updatedAt,
    )

    /**
     * Inverse of toLocalDradeTo. The sync status is looked up by its constant name, so a stored
     * name the domain enum lacks makes valueOf throw IllegalArgumentException instead of falling
     * back.
     */
    fun toDradeTo(localDradeTo: LocalDradeTo) = DradeTo(
        id = localDradeTo.id, recordedRouteId = localDradeTo.recordedRouteId,
        travelLengthMeters = localDradeTo.travelLengthMeters, name = localDradeTo.name,
        description = localDradeTo.description, isHazmat = localDradeTo.isHazmat,
        syncStatus = DradeToSyncStatus.valueOf(localDradeTo.syncStatus.name), polyline = localDradeTo.polyline,
        stops = localDradeTo.stops.map(::toStop), notes = localDradeTo.notes.map(::toNote),
        createdAt = localDradeTo.createdAt, updatedAt = localDradeTo.updatedAt,
    )

    /**
     * Matches by name, not by ordinal: each DradeToSyncStatus constant maps to the local constant
     * with the same name. Reordering either enum changes nothing, but renaming a constant on only
     * one side makes this throw.
     */
    fun toLocalSyncStatus(syncStatus: DradeToSyncStatus) = LocalDradeToSyncStatus.valueOf(syncStatus.name)

    /**
     * A session carries no server id, travel length or sync status, so only the shared fields and
     * the recording status (matched by name) are copied. Stops and notes use the same private
     * helpers as toDradeTo.
     */
    fun toRecordingSession(local: LocalRecordingSession) = RecordingSession(
        id = local.id, name = local.name, description = local.description, isHazmat = local.isHazmat,
        recordingStatus = DradeToStatus.valueOf(local.recordingStatus.name), polyline = local.polyline,
        stops = local.stops.map(::toStop), notes = local.notes.map(::toNote),
        createdAt = local.createdAt, updatedAt = local.updatedAt,
    )

    fun toLocalRecordingSession(session: RecordingSession) = LocalRecordingSession(
        id = session.id, name = session.name, description = session.description, isHazmat = session.isHazmat,
        recordingStatus = LocalDradeToStatus.valueOf(session.recordingStatus.name), polyline = session.polyline,
        stops = session.stops.map { LocalDradeToStop(it.id, it.name, it.latitude, it.longitude, it.isCurrentLocation) },
        notes = session.notes.map(::toLocalNote), createdAt = session.createdAt, updatedAt = session.updatedAt,
    )

    /**
     * A missing audio or image stays null; a present one keeps its path or url, its type and its
     * id.
     */
    fun toLocalNote(note: DradeToNote) = LocalDradeToNote(
        id = note.id, remoteId = note.remoteId, text = note.text,
        audioFilePath = note.audio?.let(::toLocalMediaPath), imageFilePath = note.image?.let(::toLocalMediaPath),
        latitude = note.latitude, longitude = note.longitude,
    )

    private fun toNote(local: LocalDradeToNote) = DradeToNote(
        id = local.id, remoteId = local.remoteId, text = local.text,
        audio = local.audioFilePath?.let(::toMediaPath), image = local.imageFilePath?.let(::toMediaPath),
        latitude = local.latitude, longitude = local.longitude,
    )

    private fun toStop(local: LocalDradeToStop) =
        DradeToStop(local.id, local.name, local.latitude, local.longitude, local.isCurrentLocation)

    /**
     * Exhaustive over the two MediaPath kinds, so adding a third kind stops this from compiling
     * until it gets a row type.
     */
    private fun toLocalMediaPath(path: MediaPath): LocalMediaPath = when (path) {
        is MediaPath.Local -> LocalMediaPathLocal(path.filePath, toLocalMediaType(path.type), path.id)
        is MediaPath.Remote -> LocalMediaPathRemote(path.url, toLocalMediaType(path.type), path.id)
    }

    /**
     * Rebuilds the type from the row's serializedValue through parseMediaType, so a type stored as
     * RawValue comes back the same way a known one does.
     */
    private fun toMediaPath(path: LocalMediaPath): MediaPath = when (path) {
        is LocalMediaPathLocal -> MediaPath.Local(path.filePath, MediaType.parseMediaType(path.mediaType.serializedValue), path.id)
        is LocalMediaPathRemote -> MediaPath.Remote(path.url, MediaType.parseMediaType(path.mediaType.serializedValue), path.id)
    }

    /**
     * Known types map to their row objects, and MediaType.Raw keeps its text in RawValue, so an
     * unrecognized type is stored instead of lost.
     */
    private fun toLocalMediaType(type: MediaType): LocalMediaType = when (type) {
        MediaType.AudioMp4 -> LocalMediaTypeAudioMp4
        MediaType.ImageJpeg -> LocalMediaTypeImageJpeg
        MediaType.ImagePng -> LocalMediaTypeImagePng
        is MediaType.Raw -> RawValue(type.value)
    }

    /** Recorded routes from a routes page; stops follow their order, coordinates are [lng, lat]. */
    fun toRouteRecordings(response: RouteConnection): List<DradeTo> = response.data.map { route ->
        DradeTo(
            id = route.id.toString(), recordedRouteId = route.id, travelLengthMeters = route.travelLengthMeters,
            name = route.name, description = route.description ?: "", isHazmat = route.hazmatProfileId != null,
            syncStatus = DradeToSyncStatus.SYNCED,
            polyline = PolylineUtils.encode(route.preview?.coordinates.orEmpty().map { Point.fromLngLat(it[0], it[1]) }, 6),
            stops = route.stops.orEmpty().sortedBy { it.order }.map {
                // GeoJSON positions are [longitude, latitude], so a stop at [-97.5, 35.4] gets
                // latitude 35.4 and longitude -97.5. A position with fewer than two numbers throws
                // an index exception, and no route of the page is returned.
                DradeToStop(it.id.toString(), it.name, it.geom.coordinates[1], it.geom.coordinates[0])
            },
            notes = route.notes.orEmpty().map { note ->
                DradeToNote(
                    id = note.id.toString(), remoteId = note.id, text = note.title,
                    audio = note.audioFileUrl?.let { MediaPath.Remote(it, MediaType.parseMediaType(note.audioFileType), note.audioAttachmentRef) },
                    image = note.imageFileUrl?.let { MediaPath.Remote(it, MediaType.parseMediaType(note.imageFileType), note.imageAttachmentRef) },
                    latitude = note.geom.coordinates[1], longitude = note.geom.coordinates[0],
                )
            },
            createdAt = toMillis(route.createdAt), updatedAt = toMillis(route.updatedAt),
        )
    }

    /**
     * Parses the text form of a server timestamp as an ISO-8601 instant. Any text Instant.parse
     * rejects, such as one without a zone or offset, yields 0 instead of failing the mapping.
     */
    private fun toMillis(value: Any): Long = runCatching { Instant.parse(value.toString()).toEpochMilli() }.getOrDefault(0L)

    /**
     * The stored polyline must be GeoJSON LineString text here. Its points go out as [longitude,
     * latitude] pairs in a single feature, and text that does not parse makes LineString.fromJson
     * throw out of this call. Items are built first, so the callback has already run when the
     * geometry is read.
     */
    suspend fun toCreateRequest(route: DradeTo, callback: suspend (MediaPath) -> String?) = CreateDradeToRequestData(
        name = route.name, description = route.description, isHazmat = route.isHazmat,
        items = toItems(route, callback),
        geoJson = APIGeoJsonData(listOf(APIFeatureData(APIGeometryData(
            // A saved recording keeps its line as GeoJSON (the details screen's save writes it so).
            ArrayList(LineString.fromJson(route.polyline).coordinates().map { listOf(it.longitude(), it.latitude()) })
        )))),
    )

    /**
     * Unlike the create request, this sends no geometry: only the name, the description, the items
     * and the hazmat flag.
     */
    suspend fun toEditRequest(route: DradeTo, callback: suspend (MediaPath) -> String?) = EditDradeToRequestData(
        name = route.name, description = route.description, items = toItems(route, callback), isHazmat = route.isHazmat,
    )

    /** Stops, then notes; a note's media goes as content: the callback's data, or a remote url as is. */
    private suspend fun toItems(route: DradeTo, callback: suspend (MediaPath) -> String?): List<DradeToItem> =
        route.stops.map { DradeToItem(DradeToItemType.STOP, it.name, "", it.latitude, it.longitude) } +
            route.notes.map { note ->
                val content = listOfNotNull(note.image, note.audio).mapNotNull { media ->
                    val data = callback(media) ?: (media as? MediaPath.Remote)?.url
                    // MediaPath has only Local and Remote, as the exhaustive whens above show, so
                    // the cast is reached only by Remote paths.
                    val type = if (media is MediaPath.Local) media.type else (media as MediaPath.Remote).type
                    // The callback is asked about every path, remote ones too, and a remote url is
                    // used only when the callback returns null. A local file the callback returns
                    // null for yields no content and is dropped by mapNotNull. Only remote media
                    // pass on their id, and the image comes before the audio.
                    data?.let { DradeToItemContent(type.serializedValue, it, if (media is MediaPath.Remote) media.id else null) }
                }
                // A note sends its text in both text fields, where a stop sends its name and an
                // empty string. A note whose media all drop still goes out, with an empty content
                // list.
                DradeToItem(DradeToItemType.NOTE, note.text, note.text, note.latitude, note.longitude, content)
            }
}
