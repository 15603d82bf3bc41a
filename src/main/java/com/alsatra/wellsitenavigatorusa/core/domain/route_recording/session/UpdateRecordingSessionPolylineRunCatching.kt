/*
 * Suspends while the repository updates the recording session's polyline from the given locations,
 * and wraps the call's return value in a Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import app.util.holder.AppResult.Success
import geo.GeoPoint

internal suspend fun updateRecordingSessionPolylineRunCatching(
    permissionDradeToRepository: RecordingSessionRepositoryImpl,
    locations: List<GeoPoint>
) = Success(
    permissionDradeToRepository.updatePolylineForRecordingSession(locations)
)
