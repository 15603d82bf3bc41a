/*
 * Suspends to read the recording session from the repository and returns whatever it gives,
 * wrapped unchanged in a Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import app.util.holder.AppResult.Success

internal suspend fun getRecordingSessionRunCatching(
    permissionDradeToRepository: RecordingSessionRepositoryImpl
) = Success(
    permissionDradeToRepository.getRecordingSession()
)
