/*
 * Reads the recording session from the repository inside dispatcherProvider.runCatchingOnDefault
 * and returns it as an AppResult<*>.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import app.util.holder.AppResult

class GetRecordingSessionUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    //region - Public Methods
    suspend operator fun invoke(): AppResult<*> {
        // Whatever value getRecordingSession returns is wrapped in AppResult.Success, so a normal
        // return from the repository becomes a success. The star type leaves the payload type for
        // callers to check.
        return dispatcherProvider.runCatchingOnDefault {
            AppResult.Success(recordingSessionRepository.getRecordingSession())
        }
    }
    //endregion
}
