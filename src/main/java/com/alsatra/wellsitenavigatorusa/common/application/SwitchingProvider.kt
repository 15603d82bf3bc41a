/*
 * Acts as one Dagger Provider whose get() builds a different object for each integer id, so a
 * single class can stand in for many bindings. View-model branches take per-screen values such as
 * the SavedStateHandle from viewModelScope and shared dependencies from the component's providers
 * and helper methods, and wrap them in newly built use cases. Ids 1 and 12 to 16 return holder
 * objects that wrap this provider itself, and id 0 expects viewModelScope.factoryProvider to yield
 * a ProviderHolderK, the type that id 1 builds. The caller must pair T with the matching id,
 * because the cast to T is not checked at runtime.
 */
package com.alsatra.wellsitenavigatorusa.common.application

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import app.cache.RemoteConfigProvider
import dagger.hilt.android.internal.Contexts
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.core.domain.auth.CheckEmailUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.auth.SSOMobileLoginUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.connectivity.ObserveConnectivityStatusUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.ClearSSOLoginValidationStateUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.GetLastSyncRouteListDateUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.SetSsoLoginValidationStateUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetCachedRouteByIdUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.DeleteDradeToUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.GetDradeToUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.ShareRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.CheckSyncedDradeToUpdatesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.GetRouteSummaryListUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.GetFolderListUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.time.DateTimeUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.user.user_features.IsUserFeatureSupportedUseCase
import com.alsatra.wellsitenavigatorusa.core.media.audio.AudioRecorderImpl
import com.alsatra.wellsitenavigatorusa.core.repository.auth.AuthRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.connectivity.NetworkConnectivityRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.sync.recording.RecordingSync
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerViewModel
import com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderViewModel
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.LoginUseCase
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.PostLoginDataLoader
import com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers.TrackDBLayersUseCase
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.myRoute.MyRoutesViewModel
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.routePreview.RouteProgressViewModel
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recordInstruction.RecordInstructionViewModel
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteWaypointsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRouteWaypointsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginViewModelV2
import com.alsatra.wellsitenavigatorusa.sso.ui.SSOViewModel
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RouteDownloadStatusHandler
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteRouteDownloadController
import datetime.DateTimeRepository
import dagger.internal.DoubleCheck
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import dagger.internal.Provider

// Builds the view model or factory selected by switchId.
class SwitchingProvider<T : Any>(
    val component: ApplicationComponentImpl,
    val viewModelScope: ViewModelFactoryHolder,
    val switchId: Int,
) : Provider<T> {
    /**
     * Runs the branch for switchId on every call and caches nothing, so two calls build two
     * separate objects. Whether the component providers they draw from hand back shared instances
     * depends on those providers.
     */
    public override fun get(): T {
        // Valid ids are 0 through 16. Any other value, such as 17, reaches the else branch and
        // throws an AssertionError that carries the id.
        when (switchId) {
            0 -> {
                // The factoryProvider result is cast to ProviderHolderK, so a provider of any
                // other type throws ClassCastException here rather than later inside the view
                // model.
                return AudioPlayerViewModel(
                    viewModelScope.savedStateHandle,
                    viewModelScope.factoryProvider.get() as ProviderHolderK,
                ) as T
            }

            1 -> {
                // Passes this provider in, so the holder stays bound to the same component, the
                // same viewModelScope and switchId 1.
                return ProviderHolderK(this) as T
            }

            2 -> {
                // AudioRecorderImpl gets the module's application context, checked non-null
                // through checkNotNullFromProvides, plus the shared dispatcher provider. A fresh
                // recorder is built for each view model.
                return AudioRecorderViewModel(
                    viewModelScope.savedStateHandle,
                    AudioRecorderImpl(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule).also { Preconditions.checkNotNullFromProvides(it) },
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                ) as T
            }

            3 -> {
                // Three collaborators come from component providers cast to concrete types. The
                // SSO login use case and the clear-validation-state use case are built inline
                // around the auth repository and the preference observer. The arguments are
                // positional, so their order must match LoginViewModelV2's constructor.
                return LoginViewModelV2(
                    component.loginUseCaseProvider.get() as LoginUseCase,
                    component.trackDBLayersUseCaseProvider.get() as TrackDBLayersUseCase,
                    component.recordingSyncProvider.get() as RecordingSync,
                    SSOMobileLoginUseCase(
                        component.authRepositoryProvider.get() as AuthRepositoryImpl,
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    ClearSSOLoginValidationStateUseCase(
                        component.appPreferencesProvider.get() as PreferenceObserver,
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    component.postLoginDataLoaderProvider.get() as PostLoginDataLoader,
                    viewModelScope.savedStateHandle,
                ) as T
            }

            4 -> {
                // Takes only the SavedStateHandle, as ids 5 and 8 do.
                return MyRoutesViewModel(
                    viewModelScope.savedStateHandle,
                ) as T
            }

            5 -> {
                return RecordInstructionViewModel(
                    viewModelScope.savedStateHandle,
                ) as T
            }

            6 -> {
                // Needs the Application rather than a plain context, so the module context is
                // routed through findApplication before it is handed over.
                return RecordRouteWaypointsViewModel(
                    findApplication(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule),
                    ),
                ) as T
            }

            7 -> {
                // Named arguments tie each of the many dependencies to its parameter. Every use
                // case here is newly constructed. The routes, DradeTo, network-connectivity and
                // date-time providers are each read once for every use case that needs them rather
                // than once per view model. The last three arguments come straight from component
                // helper methods.
                return RouteListViewModel(
                    savedStateHandle =
                        viewModelScope.savedStateHandle,
                    routeDownloadController = component.routeDownloadControllerProvider.get() as WellsiteRouteDownloadController,
                    routeDownloadStatusHandler = RouteDownloadStatusHandler(
                        GetCachedRouteByIdUseCase(
                            component.routesRepositoryProvider.get() as RouteListener,
                            ApplicationComponentImpl.dispatcherProvider(),
                        ),
                    ),
                    deleteDradeToUseCase =
                        DeleteDradeToUseCase(
                            component.dradeToRepositoryProvider.get() as DradeToCallback,
                            component.routesRepositoryProvider.get() as RouteListener,
                            component.cleanupTilesForDeletedRoutesUseCase(),
                            ApplicationComponentImpl.dispatcherProvider(),
                        ),
                    dradeToTitleValidator =
                        component.remoteConfigProviderProvider.get() as RemoteConfigProvider,
                    checkSyncedDradeToUpdates =
                        CheckSyncedDradeToUpdatesUseCase(
                            component.routesRepositoryProvider.get() as RouteListener,
                            component.dradeToRepositoryProvider.get() as DradeToCallback,
                            component.dateTimeRepositoryProvider.get() as DateTimeRepository,
                            ApplicationComponentImpl.dispatcherProvider(),
                        ),
                    getDradeToUseCase =
                        GetDradeToUseCase(
                            component.dradeToRepositoryProvider.get() as DradeToCallback,
                            ApplicationComponentImpl.dispatcherProvider(),
                        ),
                    shareRouteUseCase =
                        ShareRouteUseCase(
                            ApplicationComponentImpl.dispatcherProvider(),
                        ),
                    isUserFeatureSupportedUseCase =
                        IsUserFeatureSupportedUseCase(
                            component.sharedPreferencesProvider.get() as SharedPreferences,
                            component.gsonProvider.get() as Gson,
                            ApplicationComponentImpl.dispatcherProvider(),
                        ),
                    getRouteSummaryListUseCase =
                        GetRouteSummaryListUseCase(
                            component.routeListRepository(),
                            component.networkConnectivityRepositoryProvider.get() as NetworkConnectivityRepositoryImpl,
                            ApplicationComponentImpl.dispatcherProvider(),
                        ),
                    getLastSyncRouteListDateUseCase =
                        GetLastSyncRouteListDateUseCase(
                            component.appPreferencesProvider.get() as PreferenceObserver,
                            ApplicationComponentImpl.dispatcherProvider(),
                        ),
                    formatDateTimeUseCase =
                        DateTimeUseCase(
                            component.dateTimeRepositoryProvider.get() as DateTimeRepository,
                        ),
                    observeConnectivityStatusUseCase = component.connectivityStatusProvider.get() as ObserveConnectivityStatusUseCase,
                    routeFolderListUseCase =
                        GetFolderListUseCase(
                            component.routeFolderRepository(),
                            component.networkConnectivityRepositoryProvider.get() as NetworkConnectivityRepositoryImpl,
                            ApplicationComponentImpl.dispatcherProvider(),
                        ),
                    configContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule),
                    getRemoteConfigUseCase = component.remoteConfigValueReader(),
                    observeAllRouteTilesDownloadsUseCase = component.tileStatsUseCase(),
                ) as T
            }

            8 -> {
                // Same shape as ids 4 and 5: the view model receives only the SavedStateHandle.
                return RouteProgressViewModel(
                    viewModelScope.savedStateHandle,
                ) as T
            }

            9 -> {
                // Built like id 6, receiving only the Application resolved by findApplication.
                return RouteWaypointsViewModel(
                    findApplication(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule),
                    ),
                ) as T
            }

            10 -> {
                // Both use cases are new on each call. CheckEmailUseCase reads the same auth
                // repository provider as id 3's SSO login. The validation-state setter writes
                // through the preference observer that id 3's clear use case also uses.
                return SSOViewModel(
                    viewModelScope.savedStateHandle,
                    CheckEmailUseCase(
                        component.authRepositoryProvider.get() as AuthRepositoryImpl,
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                    SetSsoLoginValidationStateUseCase(
                        component.appPreferencesProvider.get() as PreferenceObserver,
                        ApplicationComponentImpl.dispatcherProvider(),
                    ),
                ) as T
            }

            11 -> {
                // passwordRepository and navigationController are Dagger Lazy wrappers from
                // DoubleCheck.lazy, so each underlying provider is asked only on the first get()
                // and its result is then kept for this view model. The navigation-controller
                // provider is cast to javax.inject.Provider to fit DoubleCheck.lazy. The
                // tile-count and cache-limit use cases come directly from component helper
                // methods.
                return SettingsViewModel(
                        application = findApplication(
                            ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule),
                        ),
                        passwordRepository = DoubleCheck.lazy(javax.inject.Provider<AuthRepository> { AuthRepository }),
                        totalMapCacheSizeUseCase = component.getTotalTileCountUseCase(),
                        navigationController = DoubleCheck.lazy(component.wellsiteNavigationControllerProvider as javax.inject.Provider<WellsiteNavigationController>),
                        tileCacheLimitUseCase = component.getTileCacheLimitUseCase(),
                    ) as T
            }

            // Ids 12 to 16 each wrap this provider in a different holder type, in the same way as
            // id 1. Which holder a caller receives is fixed entirely by switchId.
            12 -> {
                return ProviderHolderL(this) as T
            }

            13 -> {
                return ProviderHolderM(this) as T
            }

            14 -> {
                return ProviderHolderN(this) as T
            }

            15 -> {
                return ProviderHolderO(this) as T
            }

            // Id 16 is the highest id handled. Adding another binding means adding a branch here
            // before the else case, or the new id throws AssertionError.
            16 -> {
                return ProviderHolderP(this) as T
            }

            else -> throw AssertionError(switchId)
        }
    }

    // Resolves the Application from the context and fails fast if none is provided.
    private fun findApplication(context: Context): Application {
        val application = Contexts.getApplication(context)
        // The lookup result goes through checkNotNullFromProvides, so a missing Application
        // surfaces as a NullPointerException at this point instead of inside a view model
        // constructor.
        Preconditions.checkNotNullFromProvides(application)
        return application
    }
}
