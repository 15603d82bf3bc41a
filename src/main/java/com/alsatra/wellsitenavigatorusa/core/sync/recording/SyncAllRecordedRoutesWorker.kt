/*
 * Runs the full recorded-route fetch-and-save as a WorkManager coroutine job. doWork wraps the
 * repository call into an AppResult, then toWorkResult turns that result, together with the
 * attempt count, into the WorkManager Result. getForegroundInfo supplies the sync notification
 * when the work runs in the foreground.
 */
package com.alsatra.wellsitenavigatorusa.core.sync.recording

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.sync.recording.WellSiteLocalNotificationRepository
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import logging.AppLog
import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.R
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Fetches and Save all Route Recordings to the storage.
 */

class SyncAllRecordedRoutesWorker(
    appContext: Context,
    params: WorkerParameters,
    private val dradeToRepository: DradeToCallback,
    private val wellSiteLocalNotificationRepository: WellSiteLocalNotificationRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: AppLog
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
         val fetchResult = fetchAndSaveRecordedRoutes()
        // The attempt count goes along so the mapping to a WorkManager Result can depend on how
        // many tries have already run.
        return fetchResult.toWorkResult(runAttemptCount = runAttemptCount)
    }

    private suspend fun fetchAndSaveRecordedRoutes(): ValueHolder<Unit> = try {
        dispatcherProvider.runOnDefault {
            // The repository's return value is discarded; finishing the call without an exception
            // is what counts as Success.
            dradeToRepository.fetchAndSaveRouteRecordings().let { Success(Unit) }
        }
    } catch (exception: CancellationException) {
        // Cancellation is rethrown so that WorkManager stopping the coroutine is not turned into a
        // Failure result.
        throw exception
    } catch (exception: Exception) {
        // Any other exception becomes a Failure carrying its message, or the fixed fallback text
        // when the message is null. It is also logged, and sent to Sentry when Sentry is enabled.
        val errorMessage = exception.message ?: "Error occur"
        Timber.tag("DispatcherProvider").e(errorMessage)
        if (AppLog.sentryEnabled) {
            SentryManager.logError(errorMessage, "DispatcherProvider")
        }
        Failure(errorMessage)
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return wellSiteLocalNotificationRepository.createForegroundNotification(
            notificationId = 103,
            title = R.string.syncing_data_text,
            text = R.string.syncing_tasks_text
        )
    }
}
