/*
 * Declares accessors for six sync and download managers, so code that is not injected can fetch
 * them from the application component by a plain call.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import com.alsatra.wellsitenavigatorusa.core.data_sync.recording.ReSyncRecordedRoutesManager
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteCacheAndTileUpdateManager
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTilesDownloadManager
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.RouteListScheduledSyncManager
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.RouteFolderListSyncManager
import com.alsatra.wellsitenavigatorusa.core.sync.routes.RouteSyncManager

/**
 * Entry point through which the activity view model reaches the application component's sync
 * managers, to schedule the periodic workers.
 */
interface SyncManagersEntryPoint {
    /**
     * Each accessor returns the component's manager of that type. The interface keeps no state,
     * and the accessors can be called in any order.
     */
    fun routeListSyncManager(): RouteListScheduledSyncManager

    fun routeFolderSyncManager(): RouteFolderListSyncManager

    fun routeSyncManager(): RouteSyncManager

    fun routeCacheAndTileUpdateManager(): RouteCacheAndTileUpdateManager

    fun reSyncRecordedRoutesManager(): ReSyncRecordedRoutesManager

    fun routeTilesDownloadManager(): RouteTilesDownloadManager
}
