/*
 * Ties the application to its single generated dependency component and performs one-time startup
 * injection. The component manager builds an ApplicationComponentImpl from this application's
 * context module, and generatedComponent hands that component to callers. onCreate first stamps
 * the Sentry application-onCreate start time. Then, once per instance, it pulls three services
 * from the component into the WellsiteApplication fields and builds the worker factory from a map
 * of 18 worker names to providers. Only after that does it call super.onCreate and report the end
 * of onCreate to Sentry's start metrics.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import android.app.Application;
import android.os.SystemClock;

import com.google.common.collect.ImmutableMap;
import com.alsatra.wellsitenavigatorusa.core.taldezo.TaldeZoManager;
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkMonitor;
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.TrackDBLayersUseCase;

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import api3.WellsiteAPIClientHelper;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Concrete subclasses must be WellsiteApplication, because onCreate casts this to that type; any
 * other subclass fails with ClassCastException inside onCreate.
 */
public abstract class BaseWellsiteApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The lambda is the component factory: Hilt's ApplicationComponentManager calls it when a
     * component is first requested and keeps the result, so every generatedComponent call sees the
     * same ApplicationComponentImpl.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(() -> new ApplicationComponentImpl(new ApplicationContextModule(this)));

    /**
     * Set to true before the injection block does any work, so a repeated onCreate on the same
     * instance skips reading providers and rebuilding the worker map.
     */
    public boolean injected = false ;

    /**
     * Required by GeneratedComponentManager; delegating to the manager means Hilt entry-point
     * lookups on this application reach the same component that injection uses.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Sentry app-start tracking: record when Application.onCreate begins
                io.sentry.android.core.performance.AppStartMetrics startMetricsInstance = io.sentry.android.core.performance.AppStartMetrics.getInstance();
        // The uptime is read once and reused, so the recorded start reflects the moment this
        // method began.
        long uptimeMillis = SystemClock.uptimeMillis();
        io.sentry.android.core.performance.AppStartMetrics appStartMetrics = io.sentry.android.core.performance.AppStartMetrics.getInstance();
        io.sentry.android.core.performance.TimeSpan applicationOnCreate = appStartMetrics.getApplicationOnCreateTimeSpan();
        // A zero start means the span has not been started yet; if earlier code already set it,
        // neither the timestamp nor the lifecycle callbacks are touched, so this method registers
        // callbacks at most once per span.
        if (applicationOnCreate.getStartUptimeMs() == 0L) {
            applicationOnCreate.setStartedAt(uptimeMillis);
            appStartMetrics.registerLifecycleCallbacks(this);
        }
        // Field injection runs only once
        if (!injected) {
            injected = true;
            // The cast to ApplicationComponentImpl succeeds because the factory in
            // componentManager creates exactly that type, and the provider fields read below exist
            // only on it.
            AppComponent appComponent = (AppComponent) componentManager.generatedComponent();
            WellsiteApplication application = (WellsiteApplication) this;
            ApplicationComponentImpl component = (ApplicationComponentImpl) appComponent;
            // Each provider's get() result is stored on a WellsiteApplication field before
            // super.onCreate runs, so all three are set by the time this method returns.
            application.wellsiteAPIClientHelper = (WellsiteAPIClientHelper) component.wellsiteAPIClientHelperProvider.get();
            application.trackDBLayersUseCase = (TrackDBLayersUseCase) component.trackDBLayersUseCaseProvider.get();
            application.networkMonitor = (NetworkMonitor) component.networkMonitorProvider.get();
            // Keys are fully qualified worker class names and must match the worker classes
            // exactly for the factory to find them. The expected size matches the 18 entries, and
            // buildOrThrow throws IllegalArgumentException if a key appears twice, so adding a
            // worker means adding one new, unique entry here.
            ImmutableMap map = ImmutableMap.builderWithExpectedSize(18)
                    .put("com.alsatra.wellsitenavigatorusa.core.sync.routes.CacheRouteWithIdWorker", component.cacheRouteWithIdWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.sync.routes.CacheRouteWithStopsWorker", component.cacheRouteWithStopsWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.domain.stats.CacheStatsWorker", component.cacheStatsWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.data_sync.route.ExpiredTileRefreshWorker", component.expiredTileRefreshWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.worker.FolderCleanupWorker",
                    component.folderCleanupWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.sync.recording.ReSyncRecordedRoutesWorker", component.reSyncRecordedRoutesWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteCacheAndTileUpdateWorker", component.routeCacheAndTileUpdateWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.worker.RouteFolderSyncWorker",
                    component.routeFolderSyncWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.worker.RouteListCleanupWorker",
                    component.routeListCleanupWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.worker.RouteListSyncWorker", component.routeListSyncWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTileCacheBackgroundDownloadWorker",
                    component.routeTileCacheBackgroundDownloadWorkerProvider).put("com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTileCleanupWorker", component.routeTileCleanupWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTilesDownloadCleanupWorker",
                    component.routeTilesDownloadCleanupWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.sync.routes.RoutesCacheInvalidationWorker", component.routesCacheInvalidationWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.sync.routes.RoutesCacheSyncWorker", component.routesCacheSyncWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.sync.recording.SyncAllRecordedRoutesWorker", component.syncAllRecordedRoutesWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.sync.recording.SyncRecordedRouteWorker", component.syncRecordedRouteWorkerProvider)
                    .put("com.alsatra.wellsitenavigatorusa.core.data_sync.route.TileCacheEvictionWorker", component.tileCacheEvictionWorkerProvider).buildOrThrow();
            // The factory receives providers, not resolved workers, so each worker is created only
            // when the factory is asked for that class name.
            application.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);
            TaldeZoManager taldeZoManager = (TaldeZoManager) component.taldeZoProvider.get();
        }
        // super.onCreate runs after injection, so any code reached from it can already see the
        // injected fields and the worker factory.
        super.onCreate();
        // Called last, so the Sentry application-onCreate span also covers the injection work
        // above.
        io.sentry.android.core.performance.AppStartMetrics.onApplicationPostCreate(this);
    }
}
