/*
 * Passes a point list to the recording session repository's polyline update and wraps the
 * repository's return value in AppResult.Success inside the dispatcher provider's
 * runCatchingOnDefault block.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import app.util.holder.AppResult
import geo.GeoPoint
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl

class UpdateRecordingSessionPolylineUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * The return type is inferred from runCatchingOnDefault, not declared here.
     */
    suspend fun updatePolyline(points: List<GeoPoint>) = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(recordingSessionRepository.updatePolylineForRecordingSession(points))
    }
}
