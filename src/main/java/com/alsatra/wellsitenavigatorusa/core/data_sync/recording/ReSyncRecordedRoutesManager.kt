/*
 * Reads the interval from Remote Config each time it is called and hands WorkManager one named
 * periodic request. Calling it again changes the existing schedule rather than adding a second
 * one.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.recording

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.sync.recording.ReSyncRecordedRoutesWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules ReSyncRecordedRoutesWorker every re_sync_failed_route_recording_worker_interval_hours,
 * while a network is connected, to re-enqueue the recordings whose sync failed.
 */
class ReSyncRecordedRoutesManager(
    val context: Context,
    private val remoteConfigProvider: RemoteConfigProvider,
) {

    fun createReSyncRecordedRoutesWorker() {
        // Read at scheduling time, so a changed Remote Config value takes effect only when this
        // method runs again. WorkManager raises any period below its 15-minute minimum to that
        // minimum.
        val hours = remoteConfigProvider.readLong(RemoteConfigKey.RE_SYNC_FAILED_ROUTE_RECORDING_WORKER_INTERVAL_HOURS)
        // The network constraint holds back each run until a connection exists, so an offline
        // device builds up no failed attempts.
        val work = PeriodicWorkRequestBuilder<ReSyncRecordedRoutesWorker>(hours, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // With UPDATE, an existing job under this unique name keeps its identity and takes the new
        // interval and constraints. If there is no such job, a new one is enqueued.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("ReSyncRecordedRoutesWorker", ExistingPeriodicWorkPolicy.UPDATE, work)
    }
}
