/*
 * Builds and holds the application's object graph. SwitchingProvider.get() builds an object from a
 * numeric id, and each provider field wraps one id in DoubleCheck or SingleCheck, so that object
 * is built on its first get() and reused afterwards. Constructing the component builds nothing. A
 * first get() builds its own dependencies on demand, through other provider fields, the lazy HTTP
 * clients and database(). The factory methods make new use cases on every call around those shared
 * instances. The alias fields and overridden accessors give activities, workers and entry points
 * those same cached objects.
 */
package com.alsatra.wellsitenavigatorusa.common.application

import android.content.Context
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteDataSyncUseCase
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RoutesCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteListDao
import com.alsatra.wellsitenavigatorusa.core.domain.location.GetCurrentLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.GetNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.GetRemoteConfigUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.RemoteConfigValueReader
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetRouteByIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.NavigateByRouteIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.ObserveRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.UpdateRouteSummaryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.CleanupTilesForDeletedRoutesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ClearRouteTileDownloadsOnLogoutUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.DownloadTilesForRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.EvictLRUTilesAndUpdateRoutesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.GetTileCacheLimitUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.GetTotalTileCountUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.HasPendingDownloadsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.PauseAllDownloadingRoutesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.UpdateRouteTilesDownloadStatusUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.UpsertRouteTilesDownloadUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.connectivity.ObserveConnectivityStatusUseCase
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.ConnectivityMonitor
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkMonitor
import com.alsatra.wellsitenavigatorusa.core.repository.connectivity.ConnectivityStatusMapper
import com.alsatra.wellsitenavigatorusa.core.domain.connectivity.GetConnectivityStatusUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.connectivity.NetworkConnectivityRepositoryImpl
import distance.DistanceRepository
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteRouteDownloadController
import api3.WellsiteAPIClientHelper
import analytics.tracking.AnalyticsContextProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.AppRunIdHolder
import com.alsatra.wellsitenavigatorusa.insights.WellsiteInsights
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.core.domain.time.DateTimeUseCase
import com.alsatra.wellsitenavigatorusa.core.network.api.folder.RouteFolderRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.core.network.api.summary.RouteSummaryRemoteSource
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RemoteRouteListMapper
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteSummaryDescriptionGenerator
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder.RouteFolderRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteDtoMapper
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesCacheMapper
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.TrackDBLayersUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.tile.RouteToTileCoordinatesConverter
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRadiusCalculator
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.sync.routes.RouteSyncManager
import com.alsatra.wellsitenavigatorusa.logging.tracing.FirebasePerformanceHolder
import com.alsatra.wellsitenavigatorusa.preferences.AppPreferences
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.RouteFolderListSyncManager as DataSyncManager
import datetime.DateTimeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import app.routelist.RouteFolderMapper
import app.routelist.RouteSummaryMapper
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck
import javax.inject.Provider
import client.NetworkDependencies
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.VoiceInstructionsScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.TripProgressHelper
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateLegIndexForNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateStepIndexForNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateNavigationSessionStateUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.DeleteNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.ReRouteNavigationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateNavigationSessionForReRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.ObserveLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.UpdateRecordingSessionPolylineUseCase
import com.alsatra.wellsitenavigatorusa.core.recording.RecordingActions
import com.alsatra.wellsitenavigatorusa.core.recording.RecordingController
import com.alsatra.wellsitenavigatorusa.core.recording.RecordingRendererImpl
import com.alsatra.wellsitenavigatorusa.core.recording.RouteRecorderImpl
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import app.notifications.RemoteNotificationHandler
import app.notifications.RemoteNotificationManager
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.core.data_sync.recording.ReSyncRecordedRoutesManager
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveSanitisedNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteCacheAndTileUpdateManager
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTilesDownloadManager
import app.cache.CacheRemoteDefaults
import app.cache.RemoteConfigReader
import app.logging.FailureLogListener
import android.content.SharedPreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.alsatra.wellsitenavigatorusa.core.network.api.summary.RouteSummaryRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.core.network.api.routes.RoutesRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.core.repository.auth.AuthRepository
import com.alsatra.wellsitenavigatorusa.core.repository.auth.AuthRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.converter.JsonCompressorImpl
import com.alsatra.wellsitenavigatorusa.core.repository.files.FilesRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationMapper
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionMapper
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToMapper
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.ConvertToPointsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.DeleteFileIfChangedUseCase
import com.alsatra.wellsitenavigatorusa.core.sync.recording.LocalNotificationRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.sync.recording.WellSiteLocalNotificationRepository
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.location.FusedLocationProvider
import com.alsatra.wellsitenavigatorusa.logging.tracing.WellsitePerformanceTracing
import com.alsatra.wellsitenavigatorusa.preferences.AppPreferencesImpl
import com.alsatra.wellsitenavigatorusa.preferences.RawPreferencesDatastoreImpl
import com.alsatra.wellsitenavigatorusa.preferences.RawSharedPreferences
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.apollographql.apollo.ApolloClient
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.OkHttpClient
import logging.AppLog
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.RouteListScheduledSyncManager as WorkSyncManager

import com.alsatra.wellsitenavigatorusa.core.taldezo.TaldeZoManager
import com.alsatra.wellsitenavigatorusa.core.domain.user.GetUserPriceIncreaseDetailsUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.inappmessaging.InAppMessagingRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.inappmessaging.InAppMessagingMapper
import com.alsatra.wellsitenavigatorusa.core.network.api.inappmessaging.InAppMessagingRemoteSourceImpl
import dagger.hilt.android.internal.Contexts
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.LoginUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.LoginRegularUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.LoginGoogleUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.PostLoginDataLoader
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.SaveLoginResponseUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.analytics.LogEventUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.analytics.UserIdUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.analytics.UserPropertyUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.profile.FetchProfileUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.profile.SaveProfileUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.customFolder.FetchCustomFolderUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.customFolder.UpdateCustomFolderInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.customMarker.FetchCustomMarkerUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.customMarker.UpdateCustomMarkerInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.entrance.FetchEntranceUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.entrance.UpdateEntranceInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.favorite.FetchFavoriteUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.favorite.UpdateFavoriteInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.folder.FetchFolderUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.folder.UpdateFolderInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.hazmat.FetchHazmatUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.hazmat.UpdateHazmatInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.preferences.SetFirstTimeInSearchScreenUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.state.FetchStateUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.state.UpdateStateInDBUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.subscription.IdentifyUserInRevenueCatUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.subscription.SetUserSubscriptionUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.subscription.SubscriptionStatusUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userFeature.FetchUserFeatureUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userFeature.SetUserFeatureUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.FetchUserLayerUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.UpdateUserLayerInDBUseCase
import com.alsatra.wellsitenavigatorusa.data.repositories.AccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthApiRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomFolderRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.HazmatRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import com.alsatra.wellsitenavigatorusa.data.repositories.StateRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.UserFeatureRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.UserLayerRepositoryImpl
import app.billing.BillingUseCase
import billing.prefs.BillingPrefs
import validation.ValidateEmail
import validation.ValidatePassword

/**
 * Application-wide dependency graph: holds the providers and builds the use cases and repositories from them.
 */
class ApplicationComponentImpl(
    @JvmField val appModule: ApplicationContextModule
) : WellsiteAppContracts() {
    /**
     * A second reference to this same instance with no state of its own, so reading self is the
     * same as using this.
     */
    @JvmField val self: ApplicationComponentImpl = this
    /**
     * DoubleCheck memoises the wrapped SwitchingProvider: the first get() builds the object under
     * a lock, and every later get() returns that instance, so the wrapped id yields one object per
     * component. The fields are not in id order. That is harmless, because a SwitchingProvider
     * only stores the component and the id and builds nothing until get() is called.
     */
    @JvmField val provider2: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 2))
    @JvmField val provider1: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 1))
    /**
     * Id 4 is the performance-tracing wrapper. NavigationSessionMapper's and RoutesCacheMapper's
     * compressors, the tile download use case and the LRU eviction use case all read this single
     * instance as a FirebasePerformanceHolder.
     */
    @JvmField val provider4: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 4))
    @JvmField val provider3: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 3))
    /**
     * Id 0 is the navigation-session repository. Every navigation-session use case built in this
     * class shares it, including the ones inside the navigation controller of id 90, so they all
     * read and write through one repository.
     */
    @JvmField val provider0: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 0))
    /**
     * Id 5 is the remote-config reader that most branches and factory methods read. Its first
     * get() also starts the asynchronous load of the default values, so that load begins whenever
     * any consumer first needs remote config.
     */
    @JvmField val provider5: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 5))
    @JvmField val provider6: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 6))
    @JvmField val provider8: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 8))
    @JvmField val provider9: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 9))
    @JvmField val provider10: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 10))
    @JvmField val provider11: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 11))
    @JvmField val provider16: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 16))
    @JvmField val provider15: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 15))
    @JvmField val provider20: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 20))
    @JvmField val provider19: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 19))
    @JvmField val provider21: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 21))
    /**
     * Id 18 is the preferences object. Because DoubleCheck keeps it to one instance, only one
     * DataStore is ever opened on its file, and the AndroidX DataStore requires a single active
     * instance per file in a process.
     */
    @JvmField val provider18: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 18))
    @JvmField val provider17: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 17))
    @JvmField val provider14: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 14))
    @JvmField val provider22: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 22))
    @JvmField val provider13: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 13))
    @JvmField val provider12: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 12))
    @JvmField val provider23: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 23))
    /**
     * Id 7 is the tile repository. Its first get() also forces ids 5 and 23 and the shared
     * okHttpClient to be built, because its branch reads them while constructing it.
     */
    @JvmField val provider7: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 7))
    @JvmField val provider25: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 25))
    @JvmField val provider26: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 26))
    @JvmField val provider30: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 30))
    @JvmField val provider29: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 29))
    @JvmField val provider28: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 28))
    @JvmField val provider27: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 27))
    /**
     * Id 24 is the recording-session repository. Ids 89, 92 and 95 and
     * observeRecordingSessionUseCase() all use this one instance, so the recorder writes into the
     * same repository the renderer observes.
     */
    @JvmField val provider24: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 24))
    @JvmField val provider34: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 34))
    @JvmField val provider33: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 33))
    @JvmField val provider32: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 32))
    @JvmField val provider36: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 36))
    @JvmField val provider35: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 35))
    @JvmField val provider31: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 31))
    @JvmField val provider38: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 38))
    @JvmField val provider37: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 37))
    @JvmField val provider40: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 40))
    @JvmField val provider39: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 39))
    @JvmField val provider45: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 45))
    @JvmField val provider44: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 44))
    @JvmField val provider43: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 43))
    @JvmField val provider46: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 46))
    @JvmField val provider47: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 47))
    @JvmField val provider48: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 48))
    @JvmField val provider49: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 49))
    @JvmField val provider51: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 51))
    @JvmField val provider50: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 50))
    /**
     * Id 42 is the routes repository. Callers cast it to RoutesRepositoryImpl's role as
     * RouteListener, and all tile, navigation and logout use cases built here share this one
     * instance.
     */
    @JvmField val provider42: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 42))
    /**
     * SingleCheck also caches the first result but takes no lock. Two threads racing on the first
     * get() may each build an object before one is kept. Every SingleCheck field in this class
     * holds a worker factory: id 41, for instance, yields AppWorkerFactory(this, 9).
     */
    @JvmField val provider41: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 41))
    @JvmField val provider54: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 54))
    @JvmField val provider55: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 55))
    /**
     * Id 53 is the location repository over the fused location client. The current-location,
     * last-known-location and observe-location use cases all read positions through this single
     * instance.
     */
    @JvmField val provider53: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 53))
    @JvmField val provider52: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 52))
    @JvmField val provider56: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 56))
    @JvmField val provider57: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 57))
    @JvmField val provider59: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 59))
    @JvmField val provider60: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 60))
    @JvmField val provider61: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 61))
    @JvmField val provider58: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 58))
    @JvmField val provider64: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 64))
    @JvmField val provider63: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 63))
    @JvmField val provider62: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 62))
    @JvmField val provider65: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 65))
    @JvmField val provider66: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 66))
    @JvmField val provider68: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 68))
    @JvmField val provider69: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 69))
    @JvmField val provider70: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 70))
    @JvmField val provider72: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 72))
    @JvmField val provider71: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 71))
    @JvmField val provider73: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 73))
    @JvmField val provider67: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 67))
    @JvmField val provider74: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 74))
    @JvmField val provider77: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 77))
    @JvmField val provider76: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 76))
    @JvmField val provider75: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 75))
    @JvmField val provider78: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 78))
    @JvmField val provider79: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 79))
    @JvmField val provider80: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 80))
    @JvmField val provider81: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 81))
    @JvmField val provider82: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 82))
    @JvmField val provider83: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 83))
    @JvmField val provider84: Provider<*> = SingleCheck.provider<Any>(SwitchingProvider<Any>(this, 84))
    @JvmField val provider87: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 87))
    @JvmField val provider88: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 88))
    @JvmField val provider86: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 86))
    /**
     * Id 85 is a WellsiteAPIClientHelper instance over the shared okHttpClient. loginUseCase()
     * reads its apiServices.baseService, so every login repository calls through this one helper.
     */
    @JvmField val provider85: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 85))
    @JvmField val provider89: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 89))
    @JvmField val provider91: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 91))
    /**
     * Id 90 is the navigation controller. MainActivity receives it lazily, so it is built the
     * first time the activity asks for it, together with the whole navigation graph under it.
     */
    @JvmField val provider90: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 90))
    @JvmField val provider93: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 93))
    @JvmField val provider92: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 92))
    @JvmField val provider94: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 94))
    @JvmField val provider95: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 95))
    @JvmField val provider97: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 97))
    @JvmField val provider96: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 96))
    @JvmField val provider98: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 98))
    @JvmField val provider100: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 100))
    @JvmField val provider101: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 101))
    @JvmField val provider102: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 102))
    @JvmField val provider103: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 103))
    @JvmField val provider105: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 105))
    @JvmField val provider104: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 104))
    @JvmField val provider106: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 106))
    @JvmField val provider107: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 107))
    @JvmField val provider109: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 109))
    @JvmField val provider108: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 108))
    @JvmField val provider111: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 111))
    @JvmField val provider112: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 112))
    @JvmField val provider110: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 110))
    @JvmField val provider114: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 114))
    @JvmField val provider113: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 113))
    @JvmField val provider116: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 116))
    @JvmField val provider115: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 115))
    @JvmField val provider118: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 118))
    @JvmField val provider117: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 117))
    @JvmField val provider119: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 119))
    @JvmField val provider120: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 120))
    @JvmField val provider121: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 121))
    /**
     * Id 99 is the distance repository. It is declared near the end, but id 71 reads it when
     * building the route summary description generator, and that read builds it on demand.
     */
    @JvmField val provider99: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 99))
    @JvmField val provider123: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 123))
    @JvmField val provider122: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 122))
    @JvmField val provider124: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 124))
    @JvmField val provider126: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 126))
    @JvmField val provider127: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 127))
    @JvmField val provider125: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 125))
    @JvmField val provider129: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 129))
    @JvmField val provider130: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 130))
    /**
     * The last provider field. Assignment order in this block never matters, because no get() runs
     * while the component is being constructed.
     */
    @JvmField val provider128: Provider<*> = DoubleCheck.provider<Any>(SwitchingProvider<Any>(this, 128))

    /**
     * The same providers under the names that the application, the entry points and the worker
     * and view-model factories read them by.
     */
    @JvmField val navigationSessionRepositoryProvider = provider0
    /**
     * These aliases copy the reference and not the provider, so an alias and its numbered field
     * share one cache. Reading either one builds the object only once.
     */
    @JvmField val firebasePerformanceHolderProvider = provider4
    @JvmField val remoteConfigProviderProvider = provider5
    /**
     * Example: tileRepositoryProvider.get() and provider7.get() return the same
     * TileRepositoryImpl, and the routes repository of id 42 holds that very instance as its
     * tileRepository.
     */
    @JvmField val tileRepositoryProvider = provider7
    @JvmField val appPreferencesProvider = provider18
    @JvmField val dateTimeRepositoryProvider = provider23
    @JvmField val recordingSessionRepositoryProvider = provider24
    @JvmField val routesRepositoryProvider = provider42
    @JvmField val locationProviderProvider = provider53
    /**
     * The worker aliases hand out factories, not workers. cacheRouteWithIdWorkerProvider.get()
     * returns the AppWorkerFactory(this, 9) cached by id 41. Factories of the same class differ
     * only in that second argument.
     */
    @JvmField val cacheRouteWithIdWorkerProvider = provider41
    @JvmField val cacheRouteWithStopsWorkerProvider = provider52
    @JvmField val cacheStatsWorkerProvider = provider56
    @JvmField val expiredTileRefreshWorkerProvider = provider57
    @JvmField val folderCleanupWorkerProvider = provider58
    @JvmField val reSyncRecordedRoutesWorkerProvider = provider62
    /**
     * Unlike its neighbours, this alias resolves to a RouteCacheWorkerFactory built with no
     * arguments, so it reaches no other binding of this component through its constructor.
     */
    @JvmField val routeCacheAndTileUpdateWorkerProvider = provider65
    @JvmField val routeFolderSyncWorkerProvider = provider66
    @JvmField val routeListCleanupWorkerProvider = provider67
    /**
     * routeListSyncWorkerProvider resolves through id 74 to AppWorkerFactory(this, 0), the factory
     * with the lowest second argument. The others run up to 16, held by id 67.
     */
    @JvmField val routeListSyncWorkerProvider = provider74
    @JvmField val routeTileCacheBackgroundDownloadWorkerProvider = provider75
    @JvmField val routeTileCleanupWorkerProvider = provider78
    @JvmField val routeTilesDownloadCleanupWorkerProvider = provider79
    @JvmField val routesCacheInvalidationWorkerProvider = provider80
    @JvmField val routesCacheSyncWorkerProvider = provider81
    @JvmField val syncAllRecordedRoutesWorkerProvider = provider82
    @JvmField val syncRecordedRouteWorkerProvider = provider83
    @JvmField val tileCacheEvictionWorkerProvider = provider84
    /**
     * Same helper instance as provider85. Its okHttpClient is the shared lazy client, so headers
     * and token handling match every other REST call.
     */
    @JvmField val wellsiteAPIClientHelperProvider = provider85
    @JvmField val trackDBLayersUseCaseProvider = provider86
    @JvmField val networkMonitorProvider = provider87
    @JvmField val taldeZoProvider = provider88
    /**
     * The maps controller of id 89. The navigation controller of id 90 and the recording renderer
     * of id 95 hold this same instance, so all three act on one map.
     */
    @JvmField val wellsiteMapsControllerProvider = provider89
    @JvmField val wellsiteNavigationControllerProvider = provider90
    @JvmField val routeDownloadControllerProvider = provider93
    @JvmField val dradeToRepositoryProvider = provider94
    @JvmField val recordingControllerProvider = provider95
    /**
     * routeRecorderProvider is id 92, the recorder that the recording controller of id 95 also
     * receives, so both act on one recorder.
     */
    @JvmField val routeRecorderProvider = provider92
    @JvmField val insightsProvider = provider96
    @JvmField val networkConnectivityRepositoryProvider = provider97
    /**
     * connectivityStatusProvider yields one cached ObserveConnectivityStatusUseCase.
     * observeConnectivityStatusUseCase() returns it, while connectivityStatusUseCase() builds a
     * new GetConnectivityStatusUseCase on every call.
     */
    @JvmField val connectivityStatusProvider = provider98
    @JvmField val distanceRepositoryProvider = provider99
    /**
     * Id 100 caches the result of loginUseCase(), so the login use case bundle and its
     * repositories are built once. PostLoginDataLoader of id 103 receives this same instance.
     */
    @JvmField val loginUseCaseProvider = provider100
    @JvmField val recordingSyncProvider = provider101
    @JvmField val authRepositoryProvider = provider102
    @JvmField val postLoginDataLoaderProvider = provider103
    /**
     * Id 104 is the SharedPreferences file that the login use cases, the insights client and the
     * preferences object of id 18 all read.
     */
    @JvmField val sharedPreferencesProvider = provider104
    @JvmField val gsonProvider = provider105
    @JvmField val analyticsContextProviderProvider = provider106
    @JvmField val appRunIdHolderProvider = provider107

    /**
     * Casts the cached id 5 object. The same object is also cast to RemoteConfigReader elsewhere,
     * so RemoteConfigReader must satisfy both types or the cast throws ClassCastException.
     */
    override fun remoteConfigProvider(): RemoteConfigProvider = provider5.get() as RemoteConfigProvider

    /**
     * Sets MainActivity's injected fields, as Hilt does for an entry-point activity before its
     * onCreate body runs.
     */
    fun injectMainActivity(activity: MainActivity) {
        // DoubleCheck.lazy defers the build until the activity first calls get() on the Lazy.
        // Because the wrapped provider is already a DoubleCheck, that Lazy yields the
        // component-wide controller and not a new one.
        activity.navigationController = DoubleCheck.lazy(wellsiteNavigationControllerProvider as Provider<WellsiteNavigationController>)
        // The activity receives the same cached remote-config reader as every other consumer.
        activity.remoteConfigProvider = remoteConfigProvider()
        // A new NetworkDependencies with its own new OkHttp Dispatcher is built on each injection
        // and is not cached, so every injected MainActivity gets a separate instance.
        activity.analyticsHelper = NetworkDependencies(okhttp3.Dispatcher(), remoteConfigProvider())
        // The insights client of id 96, shared with the navigation controller.
        activity.wellsiteInsights = wellsiteInsights()
    }

    /**
     * One AnalyticsContextProvider per component, built over the application context on first
     * call.
     */
    override fun analyticsContextProvider(): AnalyticsContextProvider = provider106.get() as AnalyticsContextProvider

    /**
     * Returns the cached id 96 instance; the result is the same on every call.
     */
    override fun wellsiteInsights(): WellsiteInsights = provider96.get() as WellsiteInsights

    /**
     * insights() and wellsiteInsights() return the very same object.
     */
    override fun insights(): WellsiteInsights = wellsiteInsights()

    /**
     * Provider 18 is cast to PreferenceObserver here and to AppPreferences elsewhere, so
     * AppPreferencesImpl has to implement both for these casts to succeed.
     */
    override fun appPreferences(): PreferenceObserver = provider18.get() as PreferenceObserver

    /**
     * A new DefaultDispatcherProvider on each call, but it wraps the same process-wide
     * dispatchers, so callers can treat every result as equivalent.
     */
    override fun dispatcherProvider(): DefaultDispatcherProvider = provideDispatcherProvider()

    /**
     * One AppRunIdHolder per component. The shared okHttpClient reads it when it is built, so all
     * requests carry the value of this one holder.
     */
    override fun appRunIdHolder(): AppRunIdHolder = provider107.get() as AppRunIdHolder

    /**
     * Builds the binding selected by id; each provider field above wraps one of these, so the
     * id alone decides what it holds. Worker ids hand out the assisted factory that builds that
     * worker (see AppWorkerFactory).
     */
    class SwitchingProvider<T : Any>(
        @JvmField val component: ApplicationComponentImpl,
        @JvmField val id: Int,
    ) : dagger.internal.Provider<T> {
        /**
         * The when expression yields Any and is cast to T unchecked. A caller that asks a provider
         * for the wrong type fails at its own cast, such as "as TileRepositoryImpl", and not
         * inside this method.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            // Reading provider4 inside this branch builds the tracing wrapper first if nobody has
            // yet. The JsonCompressorImpl is new and belongs to this repository's mapper alone.
            0 -> NavigationSessionRepositoryImpl(
                component.database().noteDao(),
                NavigationSessionMapper(JsonCompressorImpl(provideDispatcherProvider(), component.provider4.get() as FirebasePerformanceHolder)),
            )
            // Wraps the Firebase Performance singleton. Callers read the result as
            // FirebasePerformanceHolder.
            4 -> WellsitePerformanceTracing(FirebasePerformance.getInstance())
            // The app's own defaults answer every key until a fetch brings the server's values.
            5 -> FirebaseRemoteConfig.getInstance().let { remoteConfig ->
                RemoteConfigReader(remoteConfig).also { reader ->
                    remoteConfig.setDefaultsAsync(CacheRemoteDefaults.allDefaults as Map<String, Any>)
                        .addOnFailureListener(FailureLogListener(reader))
                }
            }
            // Four DAOs come from the one database instance, and the remote source is built over
            // okHttpClient. The first tile repository build therefore also builds the shared HTTP
            // client, which reads ids 18 and 107.
            7 -> TileRepositoryImpl(
                tilesDao = component.database().accountDao(),
                routeToTilesMappingDao = component.database().pendingUpdateDao(),
                routeTilesDownloadDao = component.database().pendingDao(),
                transactionDao = component.database().sessionDao(),
                tileRemoteSource = WellsiteAPIClientHelper.fileDownloadService(component.okHttpClient),
                remoteConfigProvider = component.provider5.get() as RemoteConfigProvider,
                dateTimeRepository = component.provider23.get() as DateTimeRepository,
            )
            // The plain preferences file that PreferenceHelper also reads, and the DataStore beside it.
            18 -> AppPreferencesImpl(
                RawSharedPreferences(component.provider104.get() as SharedPreferences),
                RawPreferencesDatastoreImpl(
                    PreferenceDataStoreFactory.create {
                        // The DataStore file name is fixed. The factory block only runs when the
                        // DataStore first resolves its file, and the id 18 DoubleCheck keeps a
                        // single DataStore on that file per process.
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule).preferencesDataStoreFile("wellsite_datastore")
                    }
                ),
            )
            // No dependencies. Ids 7, 42, 71 and 73, the folder repository and the route list
            // repository all share this one instance through provider23.
            23 -> DateTimeRepository()
            // filesRepository() builds a new FilesRepositoryImpl for this repository.
            // DradeToMapper is passed as an object, not an instance built here.
            24 -> RecordingSessionRepositoryImpl(
                component.database().photoDao(),
                DradeToMapper,
                component.filesRepository(),
                component.provider5.get() as RemoteConfigProvider,
            )
            // The routes repository gets a new remote source and cache mapper, and the shared
            // connectivity (97), time (23), config (5), preferences (18) and tile (7) instances.
            // Reading those providers builds any of them not yet made.
            42 -> RoutesRepositoryImpl(
                routesRemoteSource = RoutesRemoteSourceImpl(component.apolloClient, WellsiteAPIClientHelper.recordRouteService(component.okHttpClient)),
                singleStopRoutesCacheDao = component.database().userDao(),
                userLocationLegRoutesCacheDao = component.database().profileDao(),
                routesCacheDao = component.database().pendingDeleteDao(),
                connectivityRepository = component.provider97.get() as NetworkConnectivityRepositoryImpl,
                dateTimeRepository = component.provider23.get() as DateTimeRepository,
                routesMapper = RouteDtoMapper,
                routesCacheMapper = RoutesCacheMapper(JsonCompressorImpl(provideDispatcherProvider(), component.provider4.get() as FirebasePerformanceHolder)),
                remoteConfigProvider = component.provider5.get() as RemoteConfigProvider,
                appPreferences = component.provider18.get() as AppPreferences,
                tileRepository = component.provider7.get() as TileRepositoryImpl,
            )
            // The DAO behind id 49. routeListRepository() reads it through provider49 as
            // RoutesCacheDaoImpl, and id 42 also gets pendingDeleteDao() as its routesCacheDao,
            // called on the same database.
            49 -> component.database().pendingDeleteDao()
            // The fused location provider runs on the application context, so the cached
            // repository holds no activity.
            53 -> LocationRepositoryImpl(
                FusedLocationProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)),
                LocationMapper,
            )
            // A GraphQL remote source on the shared apolloClient, so folder queries share its
            // transport with other GraphQL calls.
            59 -> RouteFolderRemoteSourceImpl(component.apolloClient)
            // Read by routeFolderRepository() as its folders cache DAO.
            60 -> component.database().routeCacheDao()
            68 -> component.database().routeSummaryDao()
            // The GraphQL route summary source used by routeListRepository().
            69 -> RouteSummaryRemoteSourceImpl(component.apolloClient)
            // The same id 5 object is cast to RemoteConfigReader here, while most branches cast it
            // to RemoteConfigProvider. A new TileRadiusCalculator is built with the converter.
            76 -> RouteToTileCoordinatesConverter(component.provider5.get() as RemoteConfigReader, TileRadiusCalculator())
            // Shares the time repository of id 23 and takes the RouteSummaryMapper object
            // directly.
            73 -> RemoteRouteListMapper(component.provider23.get() as DateTimeRepository, RouteSummaryMapper)
            // `this` here is the SwitchingProvider, not the component, so the worker factory
            // reaches the graph through this provider's component field. The second argument 9
            // tells it apart from the other AppWorkerFactory instances.
            41 -> AppWorkerFactory(this, 9)
            52 -> AppWorkerFactory(this, 10)
            56 -> AppWorkerFactory(this, 11)
            57 -> AppWorkerFactory(this, 12)
            58 -> AppWorkerFactory(this, 13)
            // A Kotlin object returned as is. Caching it through DoubleCheck still yields that
            // single object.
            61 -> RouteFolderMapper
            62 -> AppWorkerFactory(this, 14)
            // The only worker id whose factory takes no arguments.
            65 -> RouteCacheWorkerFactory()
            66 -> AppWorkerFactory(this, 15)
            67 -> AppWorkerFactory(this, 16)
            // Same object as the one passed directly into the id 73 mapper, so provider70 and that
            // argument are identical.
            70 -> RouteSummaryMapper
            // Reads ids 99 and 23, building the distance repository on demand if this is its first
            // use.
            71 -> RouteSummaryDescriptionGenerator(component.provider99.get() as DistanceRepository, component.provider23.get() as DateTimeRepository)
            // Ids 74 to 84 take second arguments 0 to 8 in order: 74 gives 0 and 84 gives 8.
            74 -> AppWorkerFactory(this, 0)
            75 -> AppWorkerFactory(this, 1)
            78 -> AppWorkerFactory(this, 2)
            79 -> AppWorkerFactory(this, 3)
            80 -> AppWorkerFactory(this, 4)
            81 -> AppWorkerFactory(this, 5)
            82 -> AppWorkerFactory(this, 6)
            83 -> AppWorkerFactory(this, 7)
            84 -> AppWorkerFactory(this, 8)
            // A helper instance distinct from the static WellsiteAPIClientHelper service builders
            // used elsewhere, although both run over the same okHttpClient.
            85 -> WellsiteAPIClientHelper(component.okHttpClient)
            // This use case reads through the database's countyDao().
            86 -> TrackDBLayersUseCase(component.database().countyDao())
            // Cast to NetworkMonitor by id 97 and by apolloClient, so connectivity changes and
            // GraphQL calls see one monitor.
            87 -> ConnectivityMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
            // Contexts.getApplication walks the application context to the Application. The
            // repository and use case inside are built only for this manager and are not cached
            // elsewhere.
            88 -> TaldeZoManager(
                Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)),
                GetUserPriceIncreaseDetailsUseCase(
                    provideDispatcherProvider(),
                    InAppMessagingRepositoryImpl(InAppMessagingRemoteSourceImpl(component.apolloClient), InAppMessagingMapper()),
                    component.provider18.get() as PreferenceObserver,
                ),
                provideDispatcherProvider(),
            )
            // The maps controller gets its own DeleteFileIfChangedUseCase over the cached
            // recording repository (24) and a new files repository.
            89 -> WellsiteMapsController(
                provideDispatcherProvider(),
                ConvertToPointsUseCase(provideDispatcherProvider()),
                DeleteFileIfChangedUseCase(
                    component.provider24.get() as RecordingSessionRepositoryImpl,
                    component.filesRepository(),
                    provideDispatcherProvider(),
                ),
                component.remoteConfigValueReader(),
            )
            // The session repository is fetched once and handed to every navigation-session use
            // case below. All of them therefore act on the same instance of id 0.
            90 -> (component.provider0.get() as NavigationSessionRepositoryImpl).let { sessions ->
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                // Fetched once into a local, so the voice instructions scope and the controller
                // hold the same maps controller.
                val mapsController = component.provider89.get() as WellsiteMapsController
                // MapboxNavigationApp is the SDK's singleton object and is passed as is.
                WellsiteNavigationController(
                    context = context,
                    voiceInstructionsPlayer = VoiceInstructionsScope(context, provideDispatcherProvider(), mapsController),
                    tripProgressHandler = TripProgressHelper(context),
                    mapboxNavigationApp = MapboxNavigationApp,
                    wellsiteMapsController = mapsController,
                    updateLegIndexForNavigationSessionUseCase = UpdateLegIndexForNavigationSessionUseCase(sessions, provideDispatcherProvider()),
                    updateStepIndexForNavigationSessionUseCase = UpdateStepIndexForNavigationSessionUseCase(sessions, provideDispatcherProvider()),
                    updateNavigationSessionStateUseCase = UpdateNavigationSessionStateUseCase(provideDispatcherProvider(), sessions),
                    deleteNavigationSessionUseCase = DeleteNavigationSessionUseCase(provideDispatcherProvider(), sessions),
                    getLastKnownLocationUseCase = component.lastKnownLocationUseCase(),
                    getCurrentLocationUseCase = component.getCurrentLocationUseCase(),
                    reRouteNavigationUseCase = ReRouteNavigationUseCase(component.provider42.get() as RouteListener, provideDispatcherProvider()),
                    getNavigationSessionUseCase = component.getNavigationSessionUseCase(),
                    updateNavigationSessionForReRouteUseCase = UpdateNavigationSessionForReRouteUseCase(sessions, provideDispatcherProvider()),
                    observeSanitisedNavigationSessionUseCase = component.observeNavigationSessionUseCase(),
                    observeNavigationSessionUseCase = ObserveNavigationSessionUseCase(sessions, provideDispatcherProvider()),
                    observeLocationUseCase = ObserveLocationUseCase(component.provider53.get() as LocationProvider, provideDispatcherProvider()),
                    getRemoteConfigUseCase = component.remoteConfigValueReader(),
                    remoteConfigProvider = component.provider5.get() as RemoteConfigProvider,
                    dispatcherProvider = provideDispatcherProvider(),
                    wellsiteInsights = component.wellsiteInsights(),
                )
            }
            // The recorder that the recording service drives and the recording renderer draws from.
            92 -> RouteRecorderImpl(
                ObserveLocationUseCase(component.provider53.get() as LocationProvider, provideDispatcherProvider()),
                UpdateRecordingSessionPolylineUseCase(component.provider24.get() as RecordingSessionRepositoryImpl, provideDispatcherProvider()),
                provideDispatcherProvider(),
                component.provider5.get() as RemoteConfigProvider,
            )
            // provider7 is read several times here, and each read returns the same
            // TileRepositoryImpl, so the upsert, pause and observe use cases all work on one tile
            // store.
            93 -> WellsiteRouteDownloadController(
                component.routeDataSyncUseCase(),
                UpsertRouteTilesDownloadUseCase(component.provider7.get() as TileRepositoryImpl, provideDispatcherProvider()),
                PauseAllDownloadingRoutesUseCase(
                    UpdateRouteTilesDownloadStatusUseCase(component.provider7.get() as TileRepositoryImpl, provideDispatcherProvider()),
                    component.provider7.get() as TileRepositoryImpl,
                    provideDispatcherProvider(),
                ),
                component.provider98.get() as ObserveConnectivityStatusUseCase,
                component.tileStatsUseCase(),
                component.tileDownloadStateUseCase(),
                provideDispatcherProvider(),
                component.provider5.get() as RemoteConfigProvider,
            )
            // Builds its own RoutesRemoteSourceImpl, a second instance separate from the one
            // inside id 42, over the same clients, plus the database's syncDao().
            94 -> DradeToRepositoryImpl(
                component.filesRepository(),
                RoutesRemoteSourceImpl(component.apolloClient, WellsiteAPIClientHelper.recordRouteService(component.okHttpClient)),
                component.database().syncDao(),
                component.provider18.get() as PreferenceObserver,
                DradeToMapper,
            )
            // The renderer shares the maps controller (89) and the recorder (92) with the rest of
            // the graph, so what it draws comes from the recorder that the service drives.
            95 -> RecordingController(
                ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule),
                RecordingActions,
                RecordingRendererImpl(
                    component.observeRecordingSessionUseCase(),
                    component.provider89.get() as WellsiteMapsController,
                    component.provider92.get() as RouteRecorderImpl,
                    provideDispatcherProvider(),
                ),
            )
            // Wraps the shared SharedPreferences of id 104 in a new RawSharedPreferences wrapper.
            // It reads the same stored values as id 18's wrapper.
            96 -> WellsiteInsights(
                WellsiteAPIClientHelper.insightsApi(component.okHttpClient),
                provideDispatcherProvider(),
                RawSharedPreferences(component.provider104.get() as SharedPreferences),
            )
            // Reads the NetworkMonitor of id 87. Building this repository also builds the monitor
            // on first use.
            97 -> NetworkConnectivityRepositoryImpl(component.provider87.get() as NetworkMonitor, ConnectivityStatusMapper())
            // Cached once. observeConnectivityStatusUseCase() and the route download controller
            // share it.
            98 -> ObserveConnectivityStatusUseCase(component.provider97.get() as NetworkConnectivityRepositoryImpl, provideDispatcherProvider())
            99 -> DistanceRepository()
            // The login flow's use cases over the REST services, the preferences file and the database.
            100 -> component.loginUseCase()
            // The loader runs on the AppCoroutineScope object and gets the cached LoginUseCase of
            // id 100.
            103 -> PostLoginDataLoader(AppCoroutineScope.INSTANCE, component.provider100.get() as LoginUseCase)
            // Android returns the same SharedPreferences object for a given name within a process,
            // so this value matches any other lookup by that name.
            104 -> ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule).getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            // Caches one LocalNotificationRepositoryImpl, while direct calls to
            // localNotificationUseCase() keep building new ones.
            101 -> component.localNotificationUseCase()
            // Combines the auth REST service on the shared client with the AuthRepository object.
            102 -> AuthRepositoryImpl(WellsiteAPIClientHelper.authApi(component.okHttpClient), AuthRepository.INSTANCE)
            // One Gson per component, read by loginUseCase() for the profile and feature use
            // cases.
            105 -> Gson()
            // Built over the application context only.
            106 -> AnalyticsContextProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule))
            // One AppRunIdHolder per component; okHttpClient and appRunIdHolder() read it.
            107 -> AppRunIdHolder()
            else -> throw AssertionError(id)
        } as T
    }

    /**
     * Static helpers so that the SwitchingProvider branches and the component share one way to
     * build dispatchers.
     */
    companion object {
        /**
         * Same result as provideDispatcherProvider(), under the name that callers without a
         * component reference use.
         */
        fun dispatcherProvider(): DefaultDispatcherProvider = provideDispatcherProvider()

        @JvmStatic
        fun provideDispatcherProvider(): DefaultDispatcherProvider {
            // Default, IO and Main are process-wide objects from kotlinx.coroutines. Each
            // DefaultDispatcherProvider built here is a new wrapper around those same three
            // dispatchers.
            val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
            // checkNotNullFromProvides throws NullPointerException on null. These values have
            // non-null Kotlin types, so the check cannot fail here.
            Preconditions.checkNotNullFromProvides(defaultDispatcher)
            val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
            Preconditions.checkNotNullFromProvides(ioDispatcher)
            val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
            Preconditions.checkNotNullFromProvides(mainDispatcher)
            // Order of the arguments: default, then IO, then Main.
            return DefaultDispatcherProvider(defaultDispatcher, ioDispatcher, mainDispatcher)
        }
    }

    /**
     * Logout clearing needs both stores: the tile repository for download records and the routes
     * repository as RouteListener. Both come from their cached providers.
     */
    fun clearRouteTileDownloadsOnLogoutUseCase(): ClearRouteTileDownloadsOnLogoutUseCase {
        val tileRepository = provider7.get() as TileRepositoryImpl
        val routesRepository = provider42.get() as RouteListener
        val dispatcherProvider = provideDispatcherProvider()
        return ClearRouteTileDownloadsOnLogoutUseCase(tileRepository, routesRepository, dispatcherProvider)
    }

    /**
     * Assembles the tile download use case from new sub use cases over the cached tile (7), routes
     * (42), converter (76) and tracing (4) instances. Nothing here must be built in a particular
     * order, because each provider builds its dependencies on demand.
     */
    fun downloadTilesForRouteUseCase(): DownloadTilesForRouteUseCase {
        val dispatcherProvider = provideDispatcherProvider()
        val getRemoteConfigUseCase = getRemoteConfigUseCase()
        // This read and the one further down both return the same cached routes repository.
        // GetRouteByIdUseCase and the use case itself therefore see one store.
        val routeRoutesRepository = provider42.get() as RouteListener
        val routeDispatcherProvider = provideDispatcherProvider()
        val getRouteByIdUseCase = GetRouteByIdUseCase(routeRoutesRepository, routeDispatcherProvider)
        // navigateByRouteIdUseCase() also builds a new RouteSyncManager on each call.
        val navigateByRouteIdUseCase = navigateByRouteIdUseCase()
        val routeToTileCoordinatesConverter = provider76.get() as RouteToTileCoordinatesConverter
        val routesRepository = provider42.get() as RouteListener
        val tileRepository = provider7.get() as TileRepositoryImpl
        val getTotalTileCountUseCase = getTotalTileCountUseCase()
        // The evictor it gets carries its own GetTileCacheLimitUseCase, separate from the one
        // built on the next line but over the same config and preferences.
        val evictLRUTilesAndUpdateRoutesUseCase = evictLRUTilesAndUpdateRoutesUseCase()
        val getTileCacheLimitUseCase = getTileCacheLimitUseCase()
        val performanceTracing = provider4.get() as FirebasePerformanceHolder
        // routeListRepository() returns a new RouteListRepositoryCore on each call. The summary
        // update use case here gets a repository of its own, whose DAOs and sources are the shared
        // cached ones.
        val routeListRepository = routeListRepository()
        val summaryDispatcherProvider = provideDispatcherProvider()
        val updateRouteSummaryUseCase = UpdateRouteSummaryUseCase(routeListRepository, summaryDispatcherProvider)
        return DownloadTilesForRouteUseCase(
            dispatcherProvider,
            getRemoteConfigUseCase,
            getRouteByIdUseCase,
            navigateByRouteIdUseCase,
            routeToTileCoordinatesConverter,
            routesRepository,
            tileRepository,
            getTotalTileCountUseCase,
            evictLRUTilesAndUpdateRoutesUseCase,
            getTileCacheLimitUseCase,
            performanceTracing,
            updateRouteSummaryUseCase
        )
    }

    /**
     * The LRU evictor reads the cache limit through a new GetTileCacheLimitUseCase and traces
     * through the cached performance wrapper.
     */
    fun evictLRUTilesAndUpdateRoutesUseCase(): EvictLRUTilesAndUpdateRoutesUseCase {
        val tileRepository = provider7.get() as TileRepositoryImpl
        val routesRepository = provider42.get() as RouteListener
        val dispatcherProvider = provideDispatcherProvider()
        val getTileCacheLimitUseCase = getTileCacheLimitUseCase()
        val performanceTracing = provider4.get() as FirebasePerformanceHolder
        return EvictLRUTilesAndUpdateRoutesUseCase(
            tileRepository,
            routesRepository,
            dispatcherProvider,
            getTileCacheLimitUseCase,
            performanceTracing
        )
    }

    /**
     * Needs only the tile repository; the routes repository is not involved.
     */
    fun cleanupTilesForDeletedRoutesUseCase(): CleanupTilesForDeletedRoutesUseCase {
        val tileRepository = provider7.get() as TileRepositoryImpl
        val dispatcherProvider = provideDispatcherProvider()
        return CleanupTilesForDeletedRoutesUseCase(tileRepository, dispatcherProvider)
    }

    /**
     * Reads the cached location repository of id 53. The navigation controller gets an instance
     * from this method when it is built.
     */
    override fun getCurrentLocationUseCase(): GetCurrentLocationUseCase {
        val locationRepository = provider53.get() as LocationProvider
        val dispatcherProvider = provideDispatcherProvider()
        return GetCurrentLocationUseCase(locationRepository, dispatcherProvider)
    }

    /**
     * Wraps the shared time repository of id 23 in a new use case on each call.
     */
    fun dateTimeUseCase(): DateTimeUseCase {
        val dateTimeRepository = provider23.get() as DateTimeRepository
        return DateTimeUseCase(dateTimeRepository)
    }

    /**
     * Built over the cached session repository of id 0, so it reads what the navigation
     * controller's update use cases wrote.
     */
    fun getNavigationSessionUseCase(): GetNavigationSessionUseCase {
        val navigationSessionRepository = provider0.get() as NavigationSessionRepositoryImpl
        val dispatcherProvider = provideDispatcherProvider()
        return GetNavigationSessionUseCase(dispatcherProvider, navigationSessionRepository)
    }

    /**
     * Despite the method name, this returns the sanitised observer. Id 90 passes it as
     * observeSanitisedNavigationSessionUseCase.
     */
    fun observeNavigationSessionUseCase(): ObserveSanitisedNavigationSessionUseCase =
        ObserveSanitisedNavigationSessionUseCase(provider0.get() as NavigationSessionRepositoryImpl, provideDispatcherProvider())

    /**
     * A new reader over the cached remote config on each call. The maps and navigation controllers
     * each get one.
     */
    fun remoteConfigValueReader(): RemoteConfigValueReader {
        val remoteConfigProvider = provider5.get() as RemoteConfigProvider
        return RemoteConfigValueReader(remoteConfigProvider)
    }

    /**
     * Same source as remoteConfigValueReader() but a different use case type, read by the tile use
     * cases.
     */
    fun getRemoteConfigUseCase(): GetRemoteConfigUseCase {
        val remoteConfigProvider = provider5.get() as RemoteConfigProvider
        return GetRemoteConfigUseCase(remoteConfigProvider)
    }

    /**
     * The scheduled route list sync manager. A new one is built for each call over the application
     * context.
     */
    fun workSyncManager(): WorkSyncManager {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
        // The context comes from the application module, so this check passes unless that module
        // holds null.
        Preconditions.checkNotNullFromProvides(context)
        val remoteConfigProvider = provider5.get() as RemoteConfigProvider
        return WorkSyncManager(context, remoteConfigProvider)
    }

    /**
     * The route folder sync manager, built in the same way as workSyncManager().
     */
    fun dataSyncManager(): DataSyncManager {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
        Preconditions.checkNotNullFromProvides(context)
        val remoteConfigProvider = provider5.get() as RemoteConfigProvider
        return DataSyncManager(context, remoteConfigProvider)
    }

    /**
     * routeListSyncManager() and workSyncManager() return the same kind of new object, so each
     * call gets a fresh manager.
     */
    override fun routeListSyncManager(): WorkSyncManager = workSyncManager()

    /**
     * Same pattern for folders.
     */
    override fun routeFolderSyncManager(): DataSyncManager = dataSyncManager()

    /**
     * Builds a new RouteSyncManager each call, with the AppLog object as its logger.
     * navigateByRouteIdUseCase() reaches it through this method.
     */
    override fun routeSyncManager(): RouteSyncManager {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
        Preconditions.checkNotNullFromProvides(context)
        val remoteConfigProvider = provider5.get() as RemoteConfigProvider
        return RouteSyncManager(context, remoteConfigProvider, AppLog)
    }

    /**
     * A new manager each call, over the application context and the cached remote config.
     */
    override fun routeCacheAndTileUpdateManager() = RouteCacheAndTileUpdateManager(
        ApplicationContextModule_ProvideContextFactory.provideContext(appModule), provider5.get() as RemoteConfigProvider)

    /**
     * Same construction for the recorded-routes re-sync manager.
     */
    override fun reSyncRecordedRoutesManager() = ReSyncRecordedRoutesManager(
        ApplicationContextModule_ProvideContextFactory.provideContext(appModule), provider5.get() as RemoteConfigProvider)

    /**
     * Same construction for the route tiles download manager.
     */
    override fun routeTilesDownloadManager() = RouteTilesDownloadManager(
        ApplicationContextModule_ProvideContextFactory.provideContext(appModule), provider5.get() as RemoteConfigProvider)

    /**
     * The data sync use case checks pending downloads through a new HasPendingDownloadsUseCase
     * over the cached tile repository. Id 93 receives one instance built here.
     */
    fun routeDataSyncUseCase(): RouteDataSyncUseCase {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
        Preconditions.checkNotNullFromProvides(context)
        val tileRepository = provider7.get() as TileRepositoryImpl
        val dispatcherProvider = provideDispatcherProvider()
        val hasPendingDownloadsUseCase = HasPendingDownloadsUseCase(tileRepository, dispatcherProvider)
        val remoteConfigProvider = provider5.get() as RemoteConfigProvider
        return RouteDataSyncUseCase(context, hasPendingDownloadsUseCase, remoteConfigProvider)
    }

    /**
     * The cache limit depends on the context, remote config (through a new GetRemoteConfigUseCase)
     * and stored preferences. Each call builds a new use case over those shared inputs.
     */
    fun getTileCacheLimitUseCase(): GetTileCacheLimitUseCase {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
        Preconditions.checkNotNullFromProvides(context)
        val getRemoteConfigUseCase = getRemoteConfigUseCase()
        val appPreferences = provider18.get() as AppPreferences
        val dispatcherProvider = provideDispatcherProvider()
        return GetTileCacheLimitUseCase(context, getRemoteConfigUseCase, appPreferences, dispatcherProvider)
    }

    /**
     * Counts tiles through the cached tile repository.
     */
    fun getTotalTileCountUseCase(): GetTotalTileCountUseCase {
        val tileRepository = provider7.get() as TileRepositoryImpl
        val dispatcherProvider = provideDispatcherProvider()
        return GetTotalTileCountUseCase(tileRepository, dispatcherProvider)
    }

    /**
     * A new use case on each call, over the cached connectivity repository of id 97.
     */
    override fun connectivityStatusUseCase(): GetConnectivityStatusUseCase =
        GetConnectivityStatusUseCase(provider97.get() as NetworkConnectivityRepositoryImpl, provideDispatcherProvider())

    /**
     * Returns the cached instance of id 98 instead of building one.
     */
    override fun observeConnectivityStatusUseCase(): ObserveConnectivityStatusUseCase =
        connectivityStatusProvider.get() as ObserveConnectivityStatusUseCase

    /**
     * Parallel to getCurrentLocationUseCase(), over the same cached location repository.
     */
    override fun lastKnownLocationUseCase(): LastKnownLocationUseCase {
        val locationRepository = provider53.get() as LocationProvider
        val dispatcherProvider = provideDispatcherProvider()
        return LastKnownLocationUseCase(locationRepository, dispatcherProvider)
    }

    /**
     * The local notifications (channel and foreground notifications) of the sync workers and the
     * recording service; a new repository on each call.
     */
    fun localNotificationUseCase(): LocalNotificationRepositoryImpl {
        // The context check guards the provides contract before the repository is built.
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
        Preconditions.checkNotNullFromProvides(context)
        // Passes AppLog and the cached remote config. Provider101 caches one such repository,
        // while this method builds anew.
        return LocalNotificationRepositoryImpl(context, AppLog, provider5.get() as RemoteConfigProvider)
    }

    /**
     * The same new repository under its interface type.
     */
    fun localNotificationRepository(): WellSiteLocalNotificationRepository = localNotificationUseCase()

    /** The app's Room database, one instance per process. */
    fun database(): WellsiteDatabase =
        WellsiteDatabase.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(appModule))

    /** The client of the app's REST and GraphQL calls: app headers, the stored token, retries. */
    val okHttpClient: OkHttpClient by lazy { WellsiteAPIClientHelper.okHttpClient(appPreferences(), appRunIdHolder()) }

    /**
     * Lazy, so it is built on first GraphQL use over the shared okHttpClient and the cached
     * NetworkMonitor of id 87. It is never rebuilt afterwards.
     */
    val apolloClient: ApolloClient by lazy { WellsiteAPIClientHelper.apolloClient(okHttpClient, provider87.get() as NetworkMonitor) }

    /** The map's tile client, one per process; MapFragment gets it through this provider. */
    val tileOkHttpClient: OkHttpClient by lazy { WellsiteAPIClientHelper.tileOkHttpClient(remoteConfigProvider()) }
    /**
     * A plain Provider over the lazy property. Every get() returns the same tile client, because
     * the lazy delegate builds it only once.
     */
    @JvmField val tileOkHttpClientProvider: Provider<OkHttpClient> = Provider { tileOkHttpClient }

    /** Route media uploads and downloads. */
    fun filesRepository(): FilesRepositoryImpl =
        FilesRepositoryImpl(WellsiteAPIClientHelper.fileService(okHttpClient), provideDispatcherProvider())

    /**
     * Each call builds a new RouteSyncManager through routeSyncManager() alongside the cached
     * routes repository.
     */
    fun navigateByRouteIdUseCase(): NavigateByRouteIdUseCase {
        val routesRepository = provider42.get() as RouteListener
        val routeSyncManager = routeSyncManager()
        val dispatcherProvider = provideDispatcherProvider()
        return NavigateByRouteIdUseCase(routesRepository, routeSyncManager, dispatcherProvider)
    }

    /**
     * Observes every route's tile downloads through the cached tile repository. Id 93 receives one
     * instance built here.
     */
    fun tileStatsUseCase(): com.alsatra.wellsitenavigatorusa.core.domain.tile.ObserveAllRouteTilesDownloadsUseCase {
        val tileRepository = provider7.get() as TileRepositoryImpl
        return com.alsatra.wellsitenavigatorusa.core.domain.tile.ObserveAllRouteTilesDownloadsUseCase(tileRepository)
    }

    /**
     * Writes through the same session repository of id 0 that the observing use cases read.
     */
    fun navigationSessionUpdateUseCase(): com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateNavigationSessionUseCase {
        val navigationSessionRepository = provider0.get() as NavigationSessionRepositoryImpl
        val dispatcherProvider = provideDispatcherProvider()
        return com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.UpdateNavigationSessionUseCase(dispatcherProvider, navigationSessionRepository)
    }

    /**
     * Observes the cached recording repository of id 24. The renderer inside id 95 gets one
     * instance built here.
     */
    fun observeRecordingSessionUseCase(): ObserveRecordingSessionUseCase {
        val recordingSessionRepository = provider24.get() as RecordingSessionRepositoryImpl
        val dispatcherProvider = provideDispatcherProvider()
        return ObserveRecordingSessionUseCase(recordingSessionRepository, dispatcherProvider)
    }

    /**
     * Observes a single route's downloads through the same tile repository.
     */
    fun tileDownloadStateUseCase(): com.alsatra.wellsitenavigatorusa.core.domain.tile.ObserveRouteTilesDownloadUseCase {
        val tileRepository = provider7.get() as TileRepositoryImpl
        return com.alsatra.wellsitenavigatorusa.core.domain.tile.ObserveRouteTilesDownloadUseCase(tileRepository)
    }

    /**
     * A new handler and manager on each call, built on the application context.
     */
    fun remoteNotificationHandler(): RemoteNotificationHandler {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
        Preconditions.checkNotNullFromProvides(context)
        val remoteNotificationManager = RemoteNotificationManager(context)
        return RemoteNotificationHandler(remoteNotificationManager)
    }

    /**
     * Reads six cached providers. Example: foldersCacheDao is id 60, the database's
     * routeCacheDao(), cast to RouteCacheDao.
     */
    fun routeFolderRepository(): RouteFolderRepositoryImpl {
        val routeFolderRemoteSource = provider59.get() as RouteFolderRemoteSourceImpl
        val foldersCacheDao = provider60.get() as RouteCacheDao
        val routeFolderMapper = provider61.get() as RouteFolderMapper
        val appPreferences = provider18.get() as AppPreferences
        val remoteConfigProvider = provider5.get() as RemoteConfigProvider
        val dateTimeRepository = provider23.get() as DateTimeRepository
        return RouteFolderRepositoryImpl(
            routeFolderRemoteSource,
            foldersCacheDao,
            routeFolderMapper,
            appPreferences,
            remoteConfigProvider,
            dateTimeRepository
        )
    }

    /** Every use case of the login flow, each on the repository that its calls go to. */
    fun loginUseCase(): LoginUseCase {
        // Every repository below calls through this one REST service from the cached helper of id
        // 85.
        val api = (provider85.get() as WellsiteAPIClientHelper).apiServices.baseService
        val preferences = provider104.get() as SharedPreferences
        // One PreferenceValueReader is shared by all fetch use cases, so they read the same stored
        // values.
        val preferenceReader = PreferenceValueReader(preferences)
        val gson = provider105.get() as Gson
        val dispatcherProvider = provideDispatcherProvider()
        // database() is looked up once into a local, and every DAO below comes from that instance.
        val database = database()
        // AuthApiRepository backs both the regular and Google login use cases.
        val authRepository = AuthApiRepository(api)
        val accountRepository = AccountRepositoryImpl(api)
        val userLayerRepository = UserLayerRepositoryImpl(api, database)
        val customFolderRepository = CustomFolderRepository2(api, database.searchDao())
        val customMarkerRepository = CustomMarkerRepository(api, database)
        val entranceRepository = EntranceRepositoryImpl(api, database)
        val folderRepository = FolderRepositoryImpl(api, database.historyDao())
        // The favorite repository takes three DAOs, the historyDao shared with the folder
        // repository included.
        val favoriteRepository = FavoriteRepositoryImpl(api, database.settingsDao(), database.historyDao(), database.customMarkerDao())
        val hazmatRepository = HazmatRepositoryImpl(api, database.wellDao())
        val stateRepository = StateRepositoryImpl(api, database.basinDao())
        // The application context feeds only the billing use case below.
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
        return LoginUseCase(
            loginRegularUseCase = LoginRegularUseCase(authRepository, dispatcherProvider),
            loginGoogleUseCase = LoginGoogleUseCase(authRepository, dispatcherProvider),
            validateEmail = ValidateEmail(),
            validatePassword = ValidatePassword(),
            logEventUseCase = LogEventUseCase(),
            userIdUseCase = UserIdUseCase(),
            userPropertyUseCase = UserPropertyUseCase(),
            saveLoginResponseUseCase = SaveLoginResponseUseCase(preferences),
            subscriptionStatusUseCase = SubscriptionStatusUseCase(accountRepository, preferences, dispatcherProvider),
            setUserSubscriptionUseCase = SetUserSubscriptionUseCase(preferences),
            fetchProfileUseCase = FetchProfileUseCase(accountRepository, preferenceReader, dispatcherProvider),
            saveProfileUseCase = SaveProfileUseCase(preferences, gson),
            fetchUserLayerUseCase = FetchUserLayerUseCase(userLayerRepository, preferenceReader),
            updateUserLayerInDBUseCase = UpdateUserLayerInDBUseCase(userLayerRepository, dispatcherProvider),
            fetchUserFeatureUseCase = FetchUserFeatureUseCase(UserFeatureRepositoryImpl(api), preferenceReader, dispatcherProvider),
            setUserFeatureUseCase = SetUserFeatureUseCase(preferences, gson),
            fetchCustomFolderUseCase = FetchCustomFolderUseCase(customFolderRepository, preferenceReader, dispatcherProvider),
            updateCustomFolderInDBUseCase = UpdateCustomFolderInDBUseCase(customFolderRepository, preferenceReader, dispatcherProvider),
            fetchCustomMarkerUseCase = FetchCustomMarkerUseCase(customMarkerRepository, preferenceReader, dispatcherProvider),
            updateCustomMarkerInDBUseCase = UpdateCustomMarkerInDBUseCase(customMarkerRepository, dispatcherProvider),
            fetchEntranceUseCase = FetchEntranceUseCase(entranceRepository, preferenceReader, dispatcherProvider),
            updateEntranceInDBUseCase = UpdateEntranceInDBUseCase(entranceRepository, dispatcherProvider),
            fetchFolderUseCase = FetchFolderUseCase(folderRepository, preferenceReader, dispatcherProvider),
            updateFolderInDBUseCase = UpdateFolderInDBUseCase(folderRepository, preferenceReader, dispatcherProvider),
            fetchFavoriteUseCase = FetchFavoriteUseCase(favoriteRepository, preferenceReader, dispatcherProvider),
            updateFavoriteInDBUseCase = UpdateFavoriteInDBUseCase(favoriteRepository, dispatcherProvider),
            fetchHazmatUseCase = FetchHazmatUseCase(hazmatRepository, preferenceReader, dispatcherProvider),
            updateHazmatInDBUseCase = UpdateHazmatInDBUseCase(hazmatRepository, dispatcherProvider),
            fetchStateUseCase = FetchStateUseCase(stateRepository, preferenceReader, dispatcherProvider),
            updateStateInDBUseCase = UpdateStateInDBUseCase(stateRepository, dispatcherProvider),
            identifyUserInRevenueCatUseCase = IdentifyUserInRevenueCatUseCase(),
            manageSubscriptionStatusUseCase = BillingPrefs(preferences, BillingUseCase(context)),
            setFirstTimeInSearchScreenUseCase = SetFirstTimeInSearchScreenUseCase(preferences),
        )
    }

    /**
     * Builds a new repository on each call from nine cached providers. Example: routeCacheDao is
     * id 49, the database's pendingDeleteDao(), cast to RoutesCacheDaoImpl.
     */
    internal fun routeListRepository(): RouteListRepositoryCore {
        val routeListDao = provider68.get() as RouteListDao
        val routeCacheDao = provider49.get() as RoutesCacheDaoImpl
        val dateTimeRepository = provider23.get() as DateTimeRepository
        val routeSummaryRemoteSource = provider69.get() as RouteSummaryRemoteSource
        val remoteConfigProvider = provider5.get() as RemoteConfigProvider
        val routeSummaryMapper = provider70.get() as RouteSummaryMapper
        val appPreferences = provider18.get() as AppPreferences
        val routeSummaryDescriptionGenerator = provider71.get() as RouteSummaryDescriptionGenerator
        // Id 73 is a RemoteRouteListMapper, built over the time repository and RouteSummaryMapper.
        val routeSummariesAndFoldersGenerator = provider73.get() as RemoteRouteListMapper
        return RouteListRepositoryCore(
            routeListDao,
            routeCacheDao,
            dateTimeRepository,
            routeSummaryRemoteSource,
            remoteConfigProvider,
            routeSummaryMapper,
            appPreferences,
            routeSummaryDescriptionGenerator,
            routeSummariesAndFoldersGenerator
        )
    }
}
