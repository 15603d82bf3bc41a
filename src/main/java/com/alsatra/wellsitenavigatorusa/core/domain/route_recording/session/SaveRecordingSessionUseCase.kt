/*
 * Saves a RecordingSession through the repository inside dispatcherProvider.runCatchingOnDefault
 * and returns the outcome as an AppResult<*>.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import app.dradeto.serialization.RecordingSession
import app.util.holder.AppResult

class SaveRecordingSessionUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    //region - Public Methods
    suspend operator fun invoke(recordingSession: RecordingSession): AppResult<*> {
        // Whatever saveRecordingSession returns, even Unit, is wrapped in AppResult.Success, so
        // the block yields a success whenever the repository call returns normally. Callers get
        // the save call's return value as the payload, not the session they passed in.
        return dispatcherProvider.runCatchingOnDefault {
            AppResult.Success(recordingSessionRepository.saveRecordingSession(recordingSession))
        }
    }
    //endregion
}
