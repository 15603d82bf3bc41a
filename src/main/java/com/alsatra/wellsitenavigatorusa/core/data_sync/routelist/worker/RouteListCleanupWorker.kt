/*
 * Runs as a WorkManager job that reads every route id sorted oldest first, trims the front of that
 * list down to a configurable limit, and reports the outcome through toWorkResult. The limit is a
 * mutable companion field that the list scheduling manager sets before enqueueing.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.util.holder.getOrDefault
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.DeleteRouteSummaryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.GetAllRouteIdsAndUpdatedAtASCUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.RouteSummaryUseCase
import logging.AppLog

/**
 * This worker deletes the oldest route summaries beyond MAX_ROUTE_COUNT when the route count
 * exceeds it, together with the routes cached for them.
 */
class RouteListCleanupWorker(
    context: Context,
    private val params: WorkerParameters,
    private val getAllRouteIdsAndUpdatedAtASCUseCase: GetAllRouteIdsAndUpdatedAtASCUseCase,
    private val deleteRouteSummaryUseCase: DeleteRouteSummaryUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: AppLog,
    private val routeSummaryUseCase: RouteSummaryUseCase,
) : CoroutineWorker(context, params) {

    /**
     * Shared across all instances in the process.
     */
    companion object {
        private const val TAG = "RouteListCleanupWorker"
        /**
         * Overwritten from Remote Config by the scheduling manager; 1000 applies whenever that has
         * not happened in this process.
         */
        var MAX_ROUTE_COUNT: Int = 1000
    }

    /**
     * The cleanup work runs on the dispatcher's default pool inside runCatchingOnDefault, whose
     * result is mapped to success, retry or failure.
     */
    override suspend fun doWork(): Result {
        logger.logInfo(TAG, "Starting route list cleanup")

        // Its AppResult goes through toWorkResult. A Failure retries on runs 0 and 1 and fails for
        // good on run 2 (runAttemptCount + 1 < 3).
        val result = dispatcherProvider.runCatchingOnDefault {

            // Ascending by updated-at, so the oldest routes come first.
            val allRoutes = getAllRouteIdsAndUpdatedAtASCUseCase().getOrDefault(emptyList())
            // A failed read falls back to an empty list, so it is logged as 0 routes and ends in
            // success without deleting anything.
            logger.logInfo(TAG, "Current route count: ${allRoutes.size}")

            // Equal to the limit counts as within it.
            if (allRoutes.size <= MAX_ROUTE_COUNT) {
                logger.logInfo(TAG, "Route count is within limit. No cleanup needed.")
            } else {
                // Example: 1200 routes with a limit of 1000 gives 200. A limit of 0 removes every
                // route.
                val deleteCount = allRoutes.size - MAX_ROUTE_COUNT
                // The list is ascending by updated-at, so take() picks the oldest; ids become
                // strings for both use cases.
                val routeIdsToDelete = allRoutes.take(deleteCount).map { route -> route.id.toString() }
                logger.logInfo(TAG, "Deleting $deleteCount old routes")
                // Summaries are removed first, then routeSummaryUseCase receives the same ids.
                // Their results are not checked, so the run still succeeds.
                deleteRouteSummaryUseCase(routeIdsToDelete)
                // Gets the identical id list as the previous call.
                routeSummaryUseCase(routeIdsToDelete)
            }

            // Both branches end here, so a normal run always yields success.
            return@runCatchingOnDefault AppResult.Success(Unit)

        }.toWorkResult(params.runAttemptCount)

        // A Success maps to Result.success(), since its Unit value is not a nested AppResult.
        return result
    }
}
