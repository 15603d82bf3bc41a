/*
 * Deletes the recording session through the repository, running the call inside
 * dispatcherProvider.runCatchingOnDefault and returning its AppResult.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import app.util.holder.AppResult

class DeleteRecordingSessionUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    //region - Public Methods
    suspend operator fun invoke(): AppResult {
        // No arguments are passed, so the repository alone decides which session is deleted. Its
        // return value becomes the block's value without being wrapped.
        return dispatcherProvider.runCatchingOnDefault {
            recordingSessionRepository.deleteRecordingSession()
        }
    }
    //endregion
}
