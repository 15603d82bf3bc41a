/*
 * Forwards a DradeToStatus to the recording session repository's status update and wraps what it
 * returns in AppResult.Success, run through runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus

class UpdateRecordingSessionStatusUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * As an operator invoke, callers run it as useCase(status); the result type comes from
     * runCatchingOnDefault.
     */
    suspend operator fun invoke(status: DradeToStatus) = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(recordingSessionRepository.updateStatus(status))
    }
}
