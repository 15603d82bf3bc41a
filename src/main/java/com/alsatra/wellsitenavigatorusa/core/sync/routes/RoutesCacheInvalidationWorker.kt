/*
 * Runs as a WorkManager coroutine job that trims the routes cache. Inside
 * dispatcherProvider.runCatchingOnDefault it first deletes routes over the cache size limit and
 * then invalidates expired routes. The result is logged and converted to a WorkManager Result
 * along with the current run attempt count. getForegroundInfo creates the notification channel
 * before it builds the foreground notification.
 */
package com.alsatra.wellsitenavigatorusa.core.sync.routes

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import logging.AppLog as AppLogger
import com.alsatra.wellsitenavigatorusa.core.sync.recording.WellSiteLocalNotificationRepository
import app.util.holder.AppResult

internal class RoutesCacheInvalidationWorker(
    context: Context,
    private val params: WorkerParameters,
    private val routesRepository: RouteListener,
    private val wellSiteLocalNotificationRepository: WellSiteLocalNotificationRepository,
    private val dispatcherProvider: DispatcherProvider,
	private val logger: AppLogger
): CoroutineWorker(context, params) {

	companion object {
		/**
		 * This string matches the literal that RouteSyncManager uses as both the unique periodic
		 * work name and the log tag when it schedules this worker.
		 */
		private const val TAG = "RoutesCacheInvalidationWorker"
	}

	override suspend fun doWork(): Result {
		logger.logInfo(TAG, "doWork: Invalidating routes cache")
		val result: AppResult<Unit> = dispatcherProvider.runCatchingOnDefault {
			routesRepository.deleteRoutesOverCacheSizeLimit()
			routesRepository.invalidateExpiredRoutes()
			return@runCatchingOnDefault AppResult.Success(Unit)
		}

		logger.logInfo(TAG, "doWork: result: $result")
		return result.toWorkResult(params.runAttemptCount)
	}

	override suspend fun getForegroundInfo(): ForegroundInfo {
		// The channel must exist first, because on Android 8 and later a notification posted to a
		// missing channel is not shown.
		wellSiteLocalNotificationRepository.createNotificationChannel()
		return ForegroundInfo(
			100,
			wellSiteLocalNotificationRepository.createForegroundNotification(),
			0
		)
	}
}
