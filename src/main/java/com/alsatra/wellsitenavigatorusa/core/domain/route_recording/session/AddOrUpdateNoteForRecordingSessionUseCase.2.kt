/*
 * Adds or updates a note on the recording session. It passes the given DradeToNote to the
 * repository inside dispatcherProvider.runCatchingOnDefault and returns that wrapper's result as
 * an AppResult<Unit>.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import app.util.holder.AppResult

class AddOrUpdateNoteForRecordingSessionUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    //region - Public Methods
    suspend operator fun invoke(
        note: DradeToNote
    ): AppResult<Unit> {
        // The repository call's return is the block's value as is, with no AppResult.Success
        // wrapping here, unlike the get and save use cases.
        return dispatcherProvider.runCatchingOnDefault {
            recordingSessionRepository.addOrUpdateNote(note)
        }
    }
    //endregion
}
