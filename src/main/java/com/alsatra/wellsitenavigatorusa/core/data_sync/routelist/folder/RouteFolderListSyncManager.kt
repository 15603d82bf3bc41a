/*
 * Registers the two unique periodic folder jobs, a connected-network sync and a daily cleanup,
 * from Remote Config values read when each method runs. The cleanup method also writes the folder
 * limit into the worker's companion field before scheduling.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.delayUntil
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.worker.FolderCleanupWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.worker.RouteFolderSyncWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the periodic route folder work: the sync every
 * cache_route_folder_sync_worker_interval_hours and the daily cleanup at
 * cache_cleanup_folders_worker_target_hour/minute.
 */
class RouteFolderListSyncManager(
    val context: Context,
    private val remoteConfigProvider: RemoteConfigProvider,
) {

    /**
     * Each call reads the interval again, so a Remote Config change reaches the job only through
     * another call.
     */
    fun createRouteFolderCacheSyncWorker() {
        // A period under 15 minutes is raised to WorkManager's minimum.
        val hours = remoteConfigProvider.readLong(RemoteConfigKey.CACHE_ROUTE_FOLDER_SYNC_WORKER_INTERVAL_HOURS)
        val work = PeriodicWorkRequestBuilder<RouteFolderSyncWorker>(hours, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // UPDATE keeps a single job named RouteFolderSyncWorker and swaps in the new spec.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("RouteFolderSyncWorker", ExistingPeriodicWorkPolicy.UPDATE, work)
    }

    /**
     * The limit, hour and minute are each read at call time.
     */
    fun createFolderCleanupWorker() {
        // A companion field, so the value reaches only runs in this process after this call; other
        // runs use the worker's default.
        FolderCleanupWorker.MAX_FOLDER_COUNT = remoteConfigProvider.readInt(RemoteConfigKey.CACHE_CLEANUP_FOLDERS_LIMIT)
        // The hour must be 0–23 and the minute 0–59, or delayUntil throws.
        val delay = delayUntil(
            remoteConfigProvider.readInt(RemoteConfigKey.CACHE_CLEANUP_FOLDERS_WORKER_TARGET_HOUR),
            remoteConfigProvider.readInt(RemoteConfigKey.CACHE_CLEANUP_FOLDERS_WORKER_TARGET_MINUTE),
        )
        // The initial delay sets the first run only; after that the one-day period governs.
        val work = PeriodicWorkRequestBuilder<FolderCleanupWorker>(1, TimeUnit.DAYS)
            .setInitialDelay(delay.toMillis(), TimeUnit.MILLISECONDS)
            .build()
        // A repeated call updates the one job under this name.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("FolderCleanupWorker", ExistingPeriodicWorkPolicy.UPDATE, work)
    }
}
