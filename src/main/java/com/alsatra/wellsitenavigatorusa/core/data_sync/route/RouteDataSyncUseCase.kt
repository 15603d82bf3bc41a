package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import android.content.Context
import android.content.Intent
import app.cache.RemoteConfigProvider
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.domain.tile.HasPendingDownloadsUseCase
import javax.inject.Inject
import logging.AppLog

/**
 * Responsible for manage route data sync such as map-tile caching, tile download actions
 * */
class RouteDataSyncUseCase @Inject constructor (
    val context: Context,
    private val hasPendingDownloadsUseCase: HasPendingDownloadsUseCase,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val logger: AppLog = AppLog
) {

    /**
     * Checks whether there are pending tile downloads.
     *
     * @return AppResult<Boolean> true if there are pending downloads, false if none remain
     */
    suspend fun hasPendingDownloads(): AppResult<Boolean> {
        val hasPending = hasPendingDownloadsUseCase.hasPendingDownloads()
        if (hasPending is AppResult.Success)
            logger.logDebug("RouteTileCacheSyncManagerImpl", "hasPendingDownloads: ${hasPending.value}")
        else logger.logError("RouteTileCacheSyncManagerImpl", "hasPendingDownloads: Failed to check for pending downloads")
        // Both outcomes are only logged; the result is returned unchanged, so callers still see a
        // failure.
        return hasPending
    }

    /**
     * Starts the tile cache download service in the foreground with the given action.
     */
    fun startDownloadQueueWork(startDownloadQueueAction: RouteDownloadAction) {
        val intent = Intent(context, RouteTileCacheDownloadService::class.java)
        // The action is sent as its enum name under "extra_action", so the service must read that
        // key, and renaming a constant changes the value sent.
        intent.putExtra("extra_action", startDownloadQueueAction.name)
        // A service started this way must call startForeground soon after starting, or Android
        // stops it.
        context.startForegroundService(intent)
    }
}
