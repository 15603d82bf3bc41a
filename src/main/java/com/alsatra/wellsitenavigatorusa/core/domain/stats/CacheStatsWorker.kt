/*
 * Fetches cached route counts in the background, records them as user properties in the session
 * analytics library, and reports the outcome to WorkManager. doWork calls sync on the default
 * dispatcher. sync gets the counts from GetCacheStatsUseCase, sets three properties, and passes a
 * Failure result through unchanged. Any exception ends in Result.failure, not a retry.
 * getForegroundInfo builds its notification with the route recording use case.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.stats

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.repository.routes.CacheCounts
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.uxcam.UXCam
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import kotlinx.coroutines.withContext
import logging.AppLog
import notification.CreateRouteRecordingNotificationUseCase

@Deprecated(message = "CacheStatsWorker is deprecated")
class CacheStatsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val getCacheStatsUseCase: GetCacheStatsUseCase,
    private val createDradeToNotificationUseCase: CreateRouteRecordingNotificationUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: AppLog,
) : CoroutineWorker(context, workerParams) {

    /**
     * Success becomes success, while a Failure value or any thrown exception becomes failure, so
     * this method never asks for a retry.
     */
    override suspend fun doWork(): Result {
        return try {
            logger.logInfo(TAG, "Starting cache stats sync")
            
            when (val cacheStatsResult = sync()) {
                is Success -> {
                    logger.logInfo(TAG, "Cache stats sync completed successfully")
                    Result.success()
                }
                is Failure -> {
                    logger.logDebug(TAG, "Cache stats sync failed: $cacheStatsResult")
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            // Only the exception message is logged, not the stack trace, and a null message
            // appears as the text null.
            val message = "Cache stats sync failed with exception: ${e.message}"
            logger.logDebug(TAG, message)
            Result.failure()
        }
    }

    // Get cache statistics on background thread
    private suspend fun sync(): ValueHolder<CacheCounts> = withContext(dispatcherProvider.default) {
        when (val cacheStatsResult = getCacheStatsUseCase.getCacheStats()) {
            is Success -> {
                val cacheCounts = cacheStatsResult.value
                
                // Track the stats in UX Cam
                try {
                    // The properties are set in order, so if one call throws, the earlier ones
                    // stay set and the later ones are skipped.
                    UXCam.setUserProperty(PROP_MULTI_STOP_ROUTES, cacheCounts.multiStopRoutesCount)
                    UXCam.setUserProperty(PROP_USER_LOCATION_LEGS, cacheCounts.userLocationLegsCount)
                    UXCam.setUserProperty(PROP_SINGLE_STOP_ROUTES, cacheCounts.singleStopRoutesCount)
                    
                    logger.logInfo(TAG, "Successfully tracked cache stats")
                } catch (e: Exception) {
                    logger.logDebug(TAG, "Failed to track cache stats: ${e.message}")
                    // Rethrown so that doWork's catch turns a tracking failure into a failed run
                    // instead of reporting success with untracked counts.
                    throw e
                }
                Success(cacheCounts)
            }
            is Failure -> cacheStatsResult
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return when (val notificationResult = createDradeToNotificationUseCase.createNotification()) {
            is Success -> {
                // Foreground service type 0 is passed, so no specific service type is declared.
                ForegroundInfo(NOTIFICATION_ID, notificationResult.value, 0)
            }

            is Failure -> {
                val message = "Failed to create notification using use case: ${notificationResult.message}"
                logger.logDebug(TAG, message)
                // Falls back to the base implementation when no notification could be built, and
                // the failure is only logged.
                super.getForegroundInfo()
            }
        }
    }

    private companion object {
        const val TAG = "CacheStatsWorker"
        const val NOTIFICATION_ID = 100
        // UX Cam user property keys
        const val PROP_MULTI_STOP_ROUTES = "cached_multi_stop_routes_count"
        const val PROP_USER_LOCATION_LEGS = "cached_user_location_legs_count"
        const val PROP_SINGLE_STOP_ROUTES = "cached_single_stop_routes_count"
    }
}
