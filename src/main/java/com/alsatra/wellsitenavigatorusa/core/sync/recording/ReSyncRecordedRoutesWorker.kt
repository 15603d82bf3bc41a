/*
 * A background worker that re-queues sync work for recorded routes that are still unsynced and
 * whose earlier sync attempt failed. For each such route it checks the work registered under that
 * route's tag and enqueues that route's sync again when any entry has FAILED. The outcome is
 * turned into a WorkManager Result. When run in the foreground, it first creates the notification
 * channel and then shows a notification.
 */
package com.alsatra.wellsitenavigatorusa.core.sync.recording

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.concurrent.futures.await
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import app.util.holder.AppResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import logging.AppLog
import com.alsatra.wellsitenavigatorusa.core.sync.recording.WellSiteLocalNotificationRepository

class ReSyncRecordedRoutesWorker @AssistedInject constructor(
    @ApplicationContext private val appContext: Context,
    @Assisted params: WorkerParameters,
    private val workManager: WorkManager,
    private val wellSiteLocalNotificationRepository: WellSiteLocalNotificationRepository,
    private val dradeToRepository: DradeToCallback,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: AppLog,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val result = dispatcherProvider.runCatchingOnDefault {
            dradeToRepository.getUnSyncedRouteRecordings().map { dradeTo ->
                val tag = "SyncRecordedRouteWorker-${dradeTo.id}"
                // An empty list of work infos makes hasFailed false, so that route is left alone.
                val workInfos = workManager.getWorkInfosByTag(tag).await()

                // Only FAILED triggers a re-queue, and one failed entry among several is enough.
                // Enqueued, running or succeeded work does not trigger it.
                val hasFailed = workInfos.any { it.state == WorkInfo.State.FAILED }
                logger.logInfo("ReSyncRecordedRoutesWorker", "doWork: routeId: ${dradeTo.id}, hasFailed: $hasFailed")

                if (hasFailed) {
                    appContext.enqueueRecordedRouteSync(dradeTo.id)
                }
            }
            // Success is returned once every unsynced route has been checked, no matter how many
            // were re-queued.
            AppResult.Success(Unit)
        }
        // The attempt count and the value 10 are handed to toWorkResult, which maps the outcome to
        // a WorkManager Result.
        return result.toWorkResult(runAttemptCount, 10)
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The channel is created before the notification is built, because Android 8 and later
        // need a channel to post to.
        wellSiteLocalNotificationRepository.createNotificationChannel()
        return ForegroundInfo(
            100,
            wellSiteLocalNotificationRepository.createForegroundNotification(),
            0
        )
    }
}
