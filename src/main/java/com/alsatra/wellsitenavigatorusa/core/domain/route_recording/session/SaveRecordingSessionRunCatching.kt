/*
 * Stores a recording session by mapping the domain model field by field into its local entity,
 * converting status, stops and notes through the repository's mapper. It then inserts the entity
 * through the repository's DAO inside a writable Room transaction.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import androidx.room.util.performSuspending
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import app.cache.local.LocalRecordingSession
import app.util.holder.AppResult.Success
import app.dradeto.serialization.RecordingSession

internal suspend fun saveRecordingSessionRunCatching(
    repository: RecordingSessionRepositoryImpl,
    payload: RecordingSession
): Success<Unit> {
    val mapper = repository.mapper
    // Ids, text, the hazmat flag, the polyline and timestamps are assigned directly; only status,
    // stops and notes go through the mapper.
    val session = LocalRecordingSession(
        id = payload.id,
        name = payload.name,
        description = payload.description,
        isHazmat = payload.isHazmat,
        recordingStatus = mapper.toLocalStatus(payload.recordingStatus),
        polyline = payload.polyline,
        stops = payload.stops.map { mapper.toLocalStop(it) },
        notes = payload.notes.map { mapper.toLocalNote(it) },
        createdAt = payload.createdAt,
        updatedAt = payload.updatedAt
    )
    val recordingDao = repository.recordingDao
    // Writable access inside a transaction.
    performSuspending(recordingDao.database, false, true) { connection ->
        recordingDao.insertRecordingSession(connection, session)
    }
    // Success is reached only after the insert finishes; an exception from mapping or the insert
    // is not caught here and reaches the caller.
    return Success(Unit)
}
