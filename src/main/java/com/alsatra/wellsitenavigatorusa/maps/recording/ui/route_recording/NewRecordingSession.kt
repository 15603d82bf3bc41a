package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import app.dradeto.serialization.DradeToStop
import app.dradeto.serialization.RecordingSession
import app.recording.navigation.DradeTo
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import java.util.UUID

/**
 * A new, empty recording session started at [createdAt], prefilled with the name, description,
 * stops and hazmat flag the recording screen was opened with.
 */
internal fun RecordingSession.Companion.new(createdAt: Long, args: DradeTo): RecordingSession {
    val prefill = args.prefillDetails
    return RecordingSession(
        name = prefill?.name.orEmpty(),
        description = prefill?.description.orEmpty(),
        isHazmat = prefill?.isHazmat ?: false,
        recordingStatus = DradeToStatus.CREATED,
        polyline = "",
        stops = prefill?.stops.orEmpty().map { stop ->
            DradeToStop(
                stop.id ?: UUID.randomUUID().toString(),
                stop.name,
                stop.coordinate.lat,
                stop.coordinate.lon,
                stop.isCurrentLocation,
            )
        },
        notes = emptyList(),
        createdAt = createdAt,
        updatedAt = createdAt,
    )
}
