package com.alsatra.wellsitenavigatorusa.core.repository.route_recording

import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.database.daos.RecordingDaoImpl
import com.alsatra.wellsitenavigatorusa.core.repository.files.FileRepository
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import app.cache.local.LocalDradeToNote
import app.cache.local.getFilePath
import geo.GeoPoint
import app.dradeto.serialization.RecordingSession
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reads and rewrites the single current recording session through the DAO; notes and the encoded
 * polyline are replaced whole on each update.
 */
class RecordingSessionRepositoryImpl(
    val recordingSessionDao: RecordingDaoImpl,
    val recordingMapper: DradeToMapper,
    private val filesRepository: FileRepository,
    private val remoteConfigProvider: RemoteConfigProvider,
) {

    /**
     * Appends the note when its id is new, otherwise replaces the note with the same id in place,
     * keeping list order.
     */
    suspend fun addOrUpdateDradeToNote(dradeToNote: DradeToNote) {
        val localRecordingSession = recordingSessionDao.getRecordingSessionAsync()
        val notes = localRecordingSession.notes
        val updatedRecordingNotes = if (notes.none { it.id == dradeToNote.id }) {
            notes.plus(recordingMapper.toLocalNote(dradeToNote))
        } else {
            notes.map { localNote ->
                if (localNote.id == dradeToNote.id) {
                    getUpdatedNote(
                        localNote = localNote,
                        dradeToNote = dradeToNote,
                    )
                } else {
                    localNote
                }
            }
        }

        // The whole notes list is written back, so concurrent updates to the same session can
        // overwrite each other.
        recordingSessionDao.updateRecordingNotes(updatedRecordingNotes)
    }

    suspend fun saveRecordingSession(recordingSession: RecordingSession) =
        recordingSessionDao.upsertRecordingSession(recordingMapper.toLocalRecordingSession(recordingSession))

    suspend fun updateStatus(status: DradeToStatus) =
        recordingSessionDao.updateRecordingStatus(status.name)

    fun observeRecordingSession(): Flow<RecordingSession?> = flow {
        recordingSessionDao.observeRecordingSession().collect(RecordingSessionMappingCollector(this, this@RecordingSessionRepositoryImpl))
    }

    suspend fun getInCompleteDradeTo(): RecordingSession? {
        val localIncomplete = recordingSessionDao.getIncompleteDradeToAsync()
        return localIncomplete?.let { recordingMapper.toRecordingSession(it) }
    }

    suspend fun getRecordingSession(): RecordingSession {
        val localRecordingSession = recordingSessionDao.getRecordingSessionAsync()

        return recordingMapper.toRecordingSession(localRecordingSession)
    }

    /**
     * Before returning the mapped note, deletes cached image or audio files that the new note
     * drops or replaces.
     */
    private suspend fun getUpdatedNote(
        localNote: LocalDradeToNote,
        dradeToNote: DradeToNote,
    ): LocalDradeToNote {
        // Callers must match ids first; a mismatch would delete files belonging to a different
        // note.
        if (localNote.id != dradeToNote.id) {
            throw IllegalArgumentException("Note id must be the same")
        }

        // Collect file paths that should be deleted from cache
        val filesToDelete = buildList {
            // Check image file
            val shouldDeleteImage = shouldDeleteExistingFile(
                existingPath = localNote.imageFilePath?.getFilePath(),
                newPath = dradeToNote.image?.getFilePath(),
            )
            if (shouldDeleteImage) {
                localNote.imageFilePath?.getFilePath()?.let { add(it) }
            }

            // Check audio file
            val shouldDeleteAudio = shouldDeleteExistingFile(
                existingPath = localNote.audioFilePath?.getFilePath(),
                newPath = dradeToNote.audio?.getFilePath(),
            )
            if (shouldDeleteAudio) {
                localNote.audioFilePath?.getFilePath()?.let { add(it) }
            }
        }

        // Delete files from cache
        if (filesToDelete.isNotEmpty()) {
            // Files are deleted before the caller saves the updated notes, so a failure after this
            // leaves notes pointing at removed files.
            filesRepository.deleteFiles(filesToDelete)
        }

        return recordingMapper.toLocalNote(dradeToNote)
    }

    /**
     * Determines if an existing file should be deleted based on whether it has been replaced or removed.
     *
     * @param existingPath The current file path stored in the local database
     * @param newPath The new file path from the route recording note
     * @return true if the file should be deleted, false otherwise
     */
    suspend fun shouldDeleteExistingFile(
        existingPath: String?,
        newPath: String?,
    ): Boolean {
        // If there's no existing file, nothing to delete
        if (existingPath == null) {
            // A note without a stored file has nothing to clean up.
            return false
        }

        // If no new path (file removed), delete the existing file
        if (newPath == null) {
            return true
        }

        // If paths are different (file replaced), delete the existing file
        return filesRepository.areFilePathsSame(existingPath, newPath).getOrNull() != true
    }

    /**
     * Appends new fixes to the stored route and re-simplifies the whole line, so earlier points
     * can be dropped again later.
     */
    suspend fun updatePolylineForRecordingSession(logs: List<GeoPoint>) {
        val currentPolyline = recordingSessionDao.getDradeToEncodedPolylineAsync()
        // Precision 6 must match the encode below; mixing precisions would scale coordinates by a
        // factor of ten.
        val decoded = PolylineUtils.decode(currentPolyline, 6)
        // GeoJSON points take longitude first.
        val newPoints = logs.map { Point.fromLngLat(it.longitude, it.latitude) }
        val updated =
            (decoded + newPoints)
        val tolerance = remoteConfigProvider.readDouble(
            key = RemoteConfigKey.ROUTE_RECORDING_SIMPLIFICATION_TOLERANCE_DEGREES,
        ).takeIf { it > 0.0 } ?: 0.00002
        // High-quality mode skips the radial-distance pre-pass, trading speed for a more faithful
        // line.
        val simplified = PolylineUtils.simplify(updated, tolerance, true)
        val encoded = PolylineUtils.encode(simplified, 6)
        recordingSessionDao.updateDradeToEncodedPolyline(encoded)
    }
}

/** The path a note's file is known by: the file path of a local file, the url of a remote one. */
private fun MediaPath.getFilePath(): String = when (this) {
    is MediaPath.Local -> filePath
    is MediaPath.Remote -> url
}
