/*
 * Fetches the details of one route, chosen by the ID in the work input, and then requests that
 * route by ID from the route repository as a WorkManager job. doWork validates the ID, sync makes
 * the repository calls on the default dispatcher and reports an AppResult, and toWorkResult
 * converts that into the WorkManager Result. getForegroundInfo delegates the foreground
 * notification to the notification repository.
 */
package com.alsatra.wellsitenavigatorusa.core.sync.routes

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.sync.recording.WellSiteLocalNotificationRepository
import app.route.model.RequestRouteById
import app.route.model.Route
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import logging.AppLog
import analytics.tracking.SentryManager
import timber.log.Timber
import java.util.concurrent.CancellationException

class CacheRouteWithIdWorker(
    appContext: Context,
    private val workerParams: WorkerParameters,
    private val routesRepository: RouteListener,
    private val wellSiteLocalNotificationRepository: WellSiteLocalNotificationRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: AppLog
) : CoroutineWorker(appContext, workerParams) {
    /**
     * The two repository calls run in order. The details come first because the request copies
     * their name, description and canNavigate, and navigateByRouteId then receives that request
     * with location always null.
     */
    suspend fun sync(routeId:Int):ValueHolder<Route>{
        return try {
            dispatcherProvider.runOnDefault{
                (routesRepository.getOrFetchRouteDetails(routeId = routeId) ?: error("No details for route $routeId")).let {

                    val routeWithIdRequest = RequestRouteById(
                        routeId = routeId,
                        location = null,
                        name = it.name,
                        description = it.description,
                        canNavigate = it.canNavigate
                    )

                    logger.logInfo(TAG,"doWork: request: $routeWithIdRequest")

                    val navigateByRouteIdResult = routesRepository.navigateByRouteId(routeWithIdRequest)
                    Success(navigateByRouteIdResult)
                }
            }
        }catch (exception: CancellationException) {
            // Rethrown rather than turned into a Failure result.
            throw exception
        } catch (exception: Exception) {
            val errorMessage = exception.message ?: "Error occur"
            Timber.tag("DispatcherProvider").e(errorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(errorMessage, "DispatcherProvider")
            }
            Failure(errorMessage)
        }
    }
    override suspend fun doWork(): Result {
        return try {
            // A missing key reads as 0, so both an absent ID and a non-positive one end in a plain
            // failure with no retry.
            val routeId = inputData.getInt(KEY_ROUTE_ID, 0)
            if (routeId<=0){
                logger.logDebug(TAG, "doWork: routeId not found. Exiting.")
                return Result.failure()
            }
            val syncResult = sync(routeId)
            logger.logInfo(TAG, "doWork: syncResult: $syncResult for routeId: $routeId")
             val result = syncResult.toWorkResult(
                runAttemptCount = workerParams.runAttemptCount
            )
            result
        }catch (e:Exception){
            logger.logDebug(TAG, "doWork: Exception: ${e.message}")
            Result.retry()
        }
    }


    override suspend fun getForegroundInfo(): ForegroundInfo {
        return wellSiteLocalNotificationRepository.createForegroundNotification(
            notificationId = 101,
            title = 2132082838,
            text = 2132082837
        )
    }
    companion object {
        const val TAG = "CacheRouteWithIdWorker"
        /**
         * This is the input-data key that callers must set to a positive route ID.
         */
        const val KEY_ROUTE_ID = "KEY_ROUTE_ID"
    }
}
