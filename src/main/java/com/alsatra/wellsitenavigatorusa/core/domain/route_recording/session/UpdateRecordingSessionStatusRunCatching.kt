/*
 * Sets the stored recording session's status by mapping the domain status to its local form, then
 * running the DAO update in a writable Room transaction.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import androidx.room.util.performSuspending
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import app.util.holder.AppResult.Success

internal suspend fun updateRecordingSessionStatusRunCatching(
    repository: RecordingSessionRepositoryImpl,
    status: DradeToStatus
): Success<Unit> {
    // Mapping runs before the transaction opens, so a mapping failure never touches the database.
    val localStatus = repository.mapper.toLocalStatus(status)
    val recordingDao = repository.recordingDao
    // Writable access inside a transaction.
    performSuspending(recordingDao.database, false, true) { connection ->
        recordingDao.updateRecordingStatus(connection, localStatus)
    }
    return Success(Unit)
}
