/*
 * Saves a route recording through the repository's create-or-update call and reports the outcome
 * as a Result<Unit>.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.core.sync.recording.RecordingSync
import recording.RouteRecording
import result.Result

class CreateOrUpdateDradeToUseCase(
    private val dradeToRepository: DradeToCallback,
    private val recordedRouteSyncManager: RecordingSync,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    suspend operator fun invoke(
        dradeTo: RouteRecording,
    ): Result<Unit> = dispatcherProvider.runCatchingOnDefault {
        // The repository decides whether to insert or replace; this use case only wraps the call
        // in runCatchingOnDefault and returns its Result.
        dradeToRepository.createOrUpdateDradeTo(dradeTo)
    }
}
