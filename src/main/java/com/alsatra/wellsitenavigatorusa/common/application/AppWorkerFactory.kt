/*
 * Builds WorkManager workers, one fixed kind per factory instance: each instance carries an
 * integer workerId, and every call to create maps that id to one worker class. Each branch reads
 * appComponent.component, takes repositories from its providers, casts them to the types the
 * worker constructors expect, and then builds any use cases the worker needs for that call. Most
 * workers also receive dispatcherProvider() from the component's companion and the shared AppLog
 * instance, and some also receive AnalyticsTracker.instance. Ids 0 through 15 select named
 * workers, and any other id falls through to the route list cleanup worker.
 */
package com.alsatra.wellsitenavigatorusa.common.application

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import notification.CreateRouteRecordingNotificationUseCase
import analytics.tracking.AnalyticsTracker
import androidx.hilt.work.WorkerAssistedFactory
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl.Companion.dispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import datetime.DateTimeRepository
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.ExpiredTileRefreshWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTileCacheBackgroundDownloadWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTileCleanupWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTilesDownloadCleanupWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.TileCacheEvictionWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.worker.FolderCleanupWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.worker.RouteFolderSyncWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.worker.RouteListCleanupWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.worker.RouteListSyncWorker
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.DeleteRouteSummaryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.GetAllRouteIdsAndUpdatedAtASCUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.GetUpdatedAndDeletedRouteIdsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.RouteSummaryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.UpdateRouteSummaryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.DeleteFoldersUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.GetAllFolderIdsAndUpdatedAtASCUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.GetUpdatedAndDeletedFolderIdsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.UpdateFoldersUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.stats.CacheStatsWorker
import com.alsatra.wellsitenavigatorusa.core.domain.stats.GetCacheStatsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.CleanupOrphanedDownloadQueueEntriesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.DeleteRouteTilesDownloadsByStatusesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ExpiredTileFetcher
import com.alsatra.wellsitenavigatorusa.core.domain.tile.RefreshExpiredTilesUseCase
import com.alsatra.wellsitenavigatorusa.core.sync.recording.ReSyncRecordedRoutesWorker
import com.alsatra.wellsitenavigatorusa.core.sync.recording.SyncAllRecordedRoutesWorker
import com.alsatra.wellsitenavigatorusa.core.sync.recording.SyncRecordedRouteWorker
import com.alsatra.wellsitenavigatorusa.core.sync.routes.CacheRouteWithIdWorker
import com.alsatra.wellsitenavigatorusa.core.sync.routes.CacheRouteWithStopsWorker
import com.alsatra.wellsitenavigatorusa.core.sync.routes.RoutesCacheInvalidationWorker
import com.alsatra.wellsitenavigatorusa.core.sync.routes.RoutesCacheSyncWorker
import logging.AppLog

/**
 * workerId is fixed at construction, so one factory instance always produces the same worker
 * class; appComponent is the switching provider whose component supplies every dependency.
 */
class AppWorkerFactory(
    val appComponent: ApplicationComponentImpl.SwitchingProvider<*>,
    val workerId: Int
) : WorkerAssistedFactory<ListenableWorker> {

    /**
     * Called once per work request with that request's context and parameters; it returns a new
     * worker each time, because every branch builds the worker and its use cases inside the call
     * instead of keeping them.
     */
    override fun create(
        appContext: Context,
        workerParameters: WorkerParameters
    ): ListenableWorker {

        // The id picks the worker. For example, workerId 3 yields a
        // RouteTilesDownloadCleanupWorker, while 16 or -1 match no numbered branch and reach else,
        // which yields a RouteListCleanupWorker. A new worker needs its own numbered branch, or
        // its id will build the cleanup worker.
        return when (workerId) {
            // Route list sync: three route summary use cases and the orphaned download queue
            // cleanup are assembled and passed by position, so their order must match the
            // RouteListSyncWorker constructor.
            0 -> {
                val component = appComponent.component

                // The as casts narrow what the providers return. If a provider yields an object
                // that is not a RouteListener or DateTimeRepository, the cast throws
                // ClassCastException while the worker is being created, before it runs.
                val getUpdatedAndDeletedRouteIdsUseCase = GetUpdatedAndDeletedRouteIdsUseCase(
                    routeListRepository = component.routeListRepository(),
                    routesRepository = (component.routesRepositoryProvider.get() as RouteListener),
                    dateTimeRepository = (component.dateTimeRepositoryProvider.get() as DateTimeRepository),
                    dispatcherProvider = dispatcherProvider()
                )

                val updateRouteSummaryUseCase = UpdateRouteSummaryUseCase(
                    routeListRepository = component.routeListRepository(),
                    dispatcherProvider = dispatcherProvider()
                )
                // The else branch builds the same DeleteRouteSummaryUseCase, so any change to its
                // parameters must be made in both places.
                val deleteRouteSummaryUseCase = DeleteRouteSummaryUseCase(
                    routeListRepository = component.routeListRepository(),
                    dispatcherProvider = dispatcherProvider()
                )

                // This is the only part of workerId 0 that also needs the tile repository, cast to
                // the concrete TileRepositoryImpl, next to the routes repository.
                val cleanupOrphanedDownloadQueueEntriesUseCase =
                    CleanupOrphanedDownloadQueueEntriesUseCase(
                        tileRepository = (component.tileRepositoryProvider.get() as TileRepositoryImpl),
                        routesRepository = (component.routesRepositoryProvider.get() as RouteListener),
                        dispatcherProvider = dispatcherProvider()
                    )

                // dispatcherProvider() goes to the worker itself as well as to each use case it
                // receives.
                RouteListSyncWorker(
                    appContext,
                    workerParameters,
                    getUpdatedAndDeletedRouteIdsUseCase,
                    updateRouteSummaryUseCase,
                    deleteRouteSummaryUseCase,
                    cleanupOrphanedDownloadQueueEntriesUseCase,
                    dispatcherProvider()
                )
            }

            // Tile download for a route: the use case comes ready-made from the component, and the
            // worker gets preferences cast to PreferenceObserver but no dispatcherProvider.
            1 -> {
                val component = appComponent.component

                RouteTileCacheBackgroundDownloadWorker(
                    appContext,
                    workerParameters,
                    component.downloadTilesForRouteUseCase(),
                    (component.appPreferencesProvider.get() as PreferenceObserver),
                    AppLog.instance,
                    AnalyticsTracker.instance
                )
            }

            2 -> {
                val component = appComponent.component

                // Same shape as workerId 1, using the deleted-route cleanup use case from the
                // component, and also built without dispatcherProvider.
                RouteTileCleanupWorker(
                    appContext,
                    workerParameters,
                    component.cleanupTilesForDeletedRoutesUseCase(),
                    (component.appPreferencesProvider.get() as PreferenceObserver),
                    AppLog.instance,
                    AnalyticsTracker.instance
                )
            }

            3 -> {
                val component = appComponent.component
                // Unlike workerIds 1 and 2, this use case is built here from the tile repository
                // instead of being taken from a component accessor.
                val deleteByStatusesUseCase = DeleteRouteTilesDownloadsByStatusesUseCase(
                    tileRepository = (component.tileRepositoryProvider.get() as TileRepositoryImpl),
                    dispatcherProvider = dispatcherProvider()
                )

                RouteTilesDownloadCleanupWorker(
                    appContext,
                    workerParameters,
                    deleteByStatusesUseCase,
                    dispatcherProvider(),
                    AppLog.instance,
                    AnalyticsTracker.instance
                )
            }

            4 -> {
                val component = appComponent.component

                // Cache invalidation and cache sync (workerId 5) both take the routes repository
                // and the component's local notification use case.
                RoutesCacheInvalidationWorker(
                    appContext,
                    workerParameters,
                    (component.routesRepositoryProvider.get() as RouteListener),
                    component.localNotificationUseCase(),
                    dispatcherProvider(),
                    AppLog.instance
                )
            }
            5 -> {
                val component = appComponent.component

                // This worker takes the most arguments of any branch. Remote config and
                // preferences are added, each cast from its provider, and all nine values are
                // passed by position.
                RoutesCacheSyncWorker(
                    appContext,
                    workerParameters,
                    (component.routesRepositoryProvider.get() as RouteListener),
                    component.localNotificationUseCase(),
                    (component.remoteConfigProviderProvider.get() as RemoteConfigProvider),
                    (component.appPreferencesProvider.get() as PreferenceObserver),
                    dispatcherProvider(),
                    AppLog.instance,
                    AnalyticsTracker.instance
                )
            }
            6 -> {
                val component = appComponent.component

                // Sync of all recorded routes uses the dradeTo repository cast to DradeToCallback.
                SyncAllRecordedRoutesWorker(
                    appContext,
                    workerParameters,
                    (component.dradeToRepositoryProvider.get() as DradeToCallback),
                    component.localNotificationUseCase(),
                    dispatcherProvider(),
                    AppLog.instance
                )
            }
            7 -> {
                val component = appComponent.component

                // The argument order follows this constructor and differs from workerId 6:
                // dispatcherProvider() comes before the repository, and AnalyticsTracker comes
                // before AppLog. Copying arguments between the two branches needs care.
                SyncRecordedRouteWorker(
                    appContext,
                    workerParameters,
                    dispatcherProvider(),
                    (component.dradeToRepositoryProvider.get() as DradeToCallback),
                    component.localNotificationUseCase(),
                    AnalyticsTracker.instance,
                    AppLog.instance
                )
            }

            8 -> {
                val component = appComponent.component

                // Eviction combines three use cases from the component: total tile count, LRU
                // eviction with route update, and the cache limit, passed in that order.
                TileCacheEvictionWorker(
                    appContext,
                    workerParameters,
                    component.getTotalTileCountUseCase(),
                    component.evictLRUTilesAndUpdateRoutesUseCase(),
                    component.getTileCacheLimitUseCase(),
                    dispatcherProvider(),
                    AppLog.instance,
                    AnalyticsTracker.instance
                )
            }

            9 -> {
                val component = appComponent.component

                // Caching by id needs only routes and notifications; the stops variant in workerId
                // 10 adds location and the route sync manager.
                CacheRouteWithIdWorker(
                    appContext,
                    workerParameters,
                    (component.routesRepositoryProvider.get() as RouteListener),
                    component.localNotificationUseCase(),
                    dispatcherProvider(),
                    AppLog.instance
                )
            }

            10 -> {
                val component = appComponent.component

                // The location provider sits between the routes repository and notifications, and
                // routeSyncManager comes after dispatcherProvider(); both positions are fixed by
                // the constructor.
                CacheRouteWithStopsWorker(
                    appContext,
                    workerParameters,
                    (component.routesRepositoryProvider.get() as RouteListener),
                    (component.locationProviderProvider.get() as LocationProvider),
                    component.localNotificationUseCase(),
                    dispatcherProvider(),
                    component.routeSyncManager(),
                    AppLog.instance
                )
            }

            11 -> {
                val component = appComponent.component

                // Both use cases are built inline: cache stats read through the routes repository,
                // and the local notification use case is wrapped in
                // CreateRouteRecordingNotificationUseCase instead of being passed directly.
                CacheStatsWorker(
                    appContext,
                    workerParameters,
                    GetCacheStatsUseCase((component.routesRepositoryProvider.get() as RouteListener), dispatcherProvider()),
                    CreateRouteRecordingNotificationUseCase(component.localNotificationUseCase()),
                    dispatcherProvider(),
                    AppLog.instance
                )
            }

            12 -> {

                // Order matters here: the fetcher must be built first, because the refresh use
                // case receives it as getExpiredTilesUseCase, along with remote config values read
                // through remoteConfigValueReader().
                val component = appComponent.component

                // Create components for expired tile refresh system
                val expiredTileFetcher = ExpiredTileFetcher(
                    tileRepository = (component.tileRepositoryProvider.get() as TileRepositoryImpl),
                    dispatcherProvider = dispatcherProvider()
                )

                // Create expiry tile processing use case
                val refreshExpiredTilesUseCase = RefreshExpiredTilesUseCase(
                    tileRepository = (component.tileRepositoryProvider.get() as TileRepositoryImpl),
                    getExpiredTilesUseCase = expiredTileFetcher,
                    dispatcherProvider = dispatcherProvider(),
                    getRemoteConfigUseCase = component.remoteConfigValueReader()
                )

                // Create expired tile refresh worker
                ExpiredTileRefreshWorker(
                    appContext,
                    workerParameters,
                    refreshExpiredTilesUseCase,
                    dispatcherProvider(),
                    AppLog.instance,
                    AnalyticsTracker.instance
                )
            }

            13 -> {
                val component = appComponent.component

                // Both folder use cases use the routeFolderRepository accessor, and workerId 15
                // builds an identical DeleteFoldersUseCase.
                val getAllIdsUseCase = GetAllFolderIdsAndUpdatedAtASCUseCase(
                    routeFolderRepository = component.routeFolderRepository(),
                    dispatcherProvider = dispatcherProvider()
                )
                val deleteFoldersUseCase = DeleteFoldersUseCase(
                    routeFolderRepository = component.routeFolderRepository(),
                    dispatcherProvider = dispatcherProvider()
                )
                // The trailing comma after AppLog.instance still leaves six arguments.
                FolderCleanupWorker(
                    appContext,
                    workerParameters,
                    getAllIdsUseCase,
                    deleteFoldersUseCase,
                    dispatcherProvider(),
                    AppLog.instance,

                    )
            }

            14 -> {
                val component = appComponent.component

                // The WorkManager given to this worker is obtained from the context that
                // component.appModule provides, not from the appContext argument of create.
                ReSyncRecordedRoutesWorker(
                    appContext,
                    workerParameters,
                    androidx.work.WorkManager.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)),
                    component.localNotificationUseCase(),
                    (component.dradeToRepositoryProvider.get() as DradeToCallback),
                    dispatcherProvider(),
                    AppLog.instance,

                    )
            }

            15 -> {

                val component = appComponent.component
                // Folder sync follows the shape of workerId 0: an updated-and-deleted lookup that
                // takes the date-time repository, then update and delete use cases, but with no
                // orphan cleanup step.
                val getUpdatedAndDeletedFolderIdsUseCase = GetUpdatedAndDeletedFolderIdsUseCase(
                    routeFolderRepository = component.routeFolderRepository(),
                    dateTimeRepository = (component.dateTimeRepositoryProvider.get() as DateTimeRepository),
                    dispatcherProvider = dispatcherProvider()
                )
                val updateFoldersUseCase = UpdateFoldersUseCase(
                    routeFolderRepository = component.routeFolderRepository(),
                    dispatcherProvider = dispatcherProvider()
                )
                val deleteFoldersUseCase = DeleteFoldersUseCase(
                    routeFolderRepository = component.routeFolderRepository(),
                    dispatcherProvider = dispatcherProvider()
                )

                // Like RouteListSyncWorker, this worker gets neither AppLog nor AnalyticsTracker.
                RouteFolderSyncWorker(
                    appContext,
                    workerParameters,
                    getUpdatedAndDeletedFolderIdsUseCase,
                    updateFoldersUseCase,
                    deleteFoldersUseCase,
                    dispatcherProvider()
                )
            }

            else -> {
                // Fallback for every id outside 0 to 15, including negative ids: route list
                // cleanup.
                val component = appComponent.component

                val getAllRouteIdsAndUpdatedAtASCUseCase = GetAllRouteIdsAndUpdatedAtASCUseCase(
                    routeListRepository = component.routeListRepository(),
                    dispatcherProvider = dispatcherProvider()
                )

                val deleteRouteSummaryUseCase = DeleteRouteSummaryUseCase(
                    routeListRepository = component.routeListRepository(),
                    dispatcherProvider = dispatcherProvider()
                )

                // RouteSummaryUseCase is built from the routes repository alone, with no
                // dispatcherProvider, and is passed to the worker last, after AppLog.
                val routeSummaryUseCase = RouteSummaryUseCase(
                    routesRepository = (component.routesRepositoryProvider.get() as RouteListener)
                )

                RouteListCleanupWorker(
                    appContext,
                    workerParameters,
                    getAllRouteIdsAndUpdatedAtASCUseCase,
                    deleteRouteSummaryUseCase,
                    dispatcherProvider(),
                    AppLog.instance,
                    routeSummaryUseCase
                )
            }
        }
    }
}
