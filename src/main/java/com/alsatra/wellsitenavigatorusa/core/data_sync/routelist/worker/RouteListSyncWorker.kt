package com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.DeleteRouteSummaryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.GetUpdatedAndDeletedRouteIdsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.UpdateRouteSummaryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.CleanupOrphanedDownloadQueueEntriesUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.route.model.UpdatedAndDeletedRouteIds
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult as toResult

/**
 * Worker responsible for background synchronization of route changes.
 *
 * This worker handles reconciliation between local and server route data by:
 * - Fetching IDs of updated and deleted routes.
 * - Removing records for deleted routes from the local database.
 * - Updating the route summaries of updated routes.
 * - Cleaning up orphaned download queue entries.
 *
 * @param context The application [Context].
 * @param params Parameters used by [CoroutineWorker] to configure execution.
 */
class RouteListSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted private val params: WorkerParameters,
    private val getUpdatedAndDeletedRouteIdsUseCase: GetUpdatedAndDeletedRouteIdsUseCase,
    private val updateRouteSummaryUseCase: UpdateRouteSummaryUseCase,
    private val deletedRouteIdsUseCase: DeleteRouteSummaryUseCase,
    private val cleanupOrphanedDownloadQueueEntriesUseCase: CleanupOrphanedDownloadQueueEntriesUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : CoroutineWorker(context, params) {

    /**
     * Executes the background work for reconciling route data.
     *
     * @return [Result] indicating the outcome of the operation.
     */
    override suspend fun doWork(): Result {
        // The outer AppResult records whether the block threw; the inner one carries the use
        // case's own success or failure, so both kinds of failure reach toResult.
        val resultWrapper: AppResult<AppResult<UpdatedAndDeletedRouteIds>> =
            dispatcherProvider.runCatchingOnDefault {
                when (val response = getUpdatedAndDeletedRouteIdsUseCase()) {
                    is AppResult.Success -> {
                        // Deletions run before updates, so a route present in both lists is
                        // removed and then has its summary updated.
                        val (updatedIds, deletedIds) = response.value
                        // Empty lists skip the use case calls entirely.
                        if (deletedIds.isNotEmpty()) {
                            deletedRouteIdsUseCase.invoke(deletedIds.map { it.toString() })
                        }
                        if(updatedIds.isNotEmpty()) {
                            updateRouteSummaryUseCase(updatedIds)
                        }

                  // Runs after deletions so queue entries for routes just removed are treated as
                  // orphaned in the same pass; it is skipped when fetching the IDs fails.
                  cleanupOrphanedDownloadQueueEntriesUseCase()
                        AppResult.Success(response)
                    }

                    is AppResult.Failure -> {
                        // Only the message is carried forward; the original failure value is
                        // rebuilt as a new Failure.
                        AppResult.Failure(response.message)
                    }
                }

            }
        // The attempt count is passed so the conversion can decide between retry and failure based
        // on how many runs have already happened.
        return resultWrapper.toResult(params.runAttemptCount)
    }

}
