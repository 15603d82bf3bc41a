/*
 * Fetches the recording session to resume from the repository, running the lookup inside
 * dispatcherProvider.runCatchingOnDefault and returning its AppResult.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import app.util.holder.AppResult

class GetRecordingSessionToResumeUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    //region - Public Methods
    suspend operator fun invoke(): AppResult {
        // The repository's result is the block's value as is. Unlike GetRecordingSessionUseCase,
        // it is not wrapped in AppResult.Success here.
        return dispatcherProvider.runCatchingOnDefault {
            recordingSessionRepository.getRecordingSessionToResume()
        }
    }
    //endregion
}
