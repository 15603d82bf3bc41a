/*
 * Stores a DradeTo through the repository and then queues a recorded-route sync for its id, with
 * both steps in one runCatchingOnDefault block.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import app.dradeto.serialization.DradeTo
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.core.sync.recording.RecordingSync
import app.util.holder.AppResult

class CreateOrUpdateDradeToUseCase(
    private val dradeToRepository: DradeToCallback,
    private val recordedRouteSyncManager: RecordingSync,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(dradeTo: DradeTo) =
        dispatcherProvider.runCatchingOnDefault {
            // Runs before the enqueue, so if this call throws, the sync on the next line is never
            // queued.
            dradeToRepository.createOrUpdate(dradeTo)
            // Only the id goes to the sync manager; the Success carries whatever
            // enqueueRecordedRouteSync returns.
            AppResult.Success(recordedRouteSyncManager.enqueueRecordedRouteSync(dradeTo.id))
        }

}
