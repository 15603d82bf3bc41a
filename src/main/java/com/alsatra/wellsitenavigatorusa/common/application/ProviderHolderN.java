/*
 * Builds a RouteOverviewViewModel for given route overview arguments, drawing everything from the
 * SwitchingProvider it keeps. The provider yields the application component and the view model
 * scope; the component yields repository and controller providers plus ready-made use cases, and
 * its static provideDispatcherProvider supplies dispatchers. create is the only path: it reads the
 * component once, then passes the saved state, the arguments and the assembled dependencies
 * straight into the constructor, keeping no state between calls.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import com.alsatra.wellsitenavigatorusa.core.domain.geometry.GenerateLineArcFromPointsUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.JsonToLineStringGeometryUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.LineStringToPolylineUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.distance.MetersToMilesUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.AddCurrentLocationToStopsDisplayListUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.CreateNavigationSessionUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveNavigationSessionUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.PromoteSecondarySessionToPrimaryUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.PreferencesDispatcherHolder;
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.SsoLoginValidationStateHolder;
import com.alsatra.wellsitenavigatorusa.core.domain.route.CreateAndNavigateRouteUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetCachedRouteByIdUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetGeneratedRouteIdUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.route.GetRouteByIdUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.route.NavigateByStopsUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.route.ObserveRouteDownloadStatusUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.route.ShareRouteWithoutIDUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.ShareRouteUseCase;
import com.alsatra.wellsitenavigatorusa.core.domain.time.SecondsToHoursAndMinutesUseCase;
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl;
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener;
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.navigation.RouteOverviewArgs;
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewViewModel;
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RouteDownloadStatusHandler;
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController;
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController;
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteRouteDownloadController;

import datetime.DateTimeRepository;
import distance.DistanceRepository;

/**
 * Holds a single SwitchingProvider, set once at construction. It is RouteOverviewViewModel's
 * assisted factory: each view model gets new use cases, each on its own repository read and
 * dispatchers, and the saved state of the provider's view model scope.
 */
public final class ProviderHolderN implements RouteOverviewViewModel.Factory {
  /**
   * Every create call reads the component and the saved state through this field, so a null
   * provider fails at the first create rather than at construction.
   */
  public final SwitchingProvider provider;
  
  /**
   * Does no work beyond storing the provider; all reads happen in create, so building the holder
   * never touches the graph.
   */
  public ProviderHolderN(SwitchingProvider provider) {
    this.provider = provider;
  }

  /**
   * Each call returns a new view model with new use case objects; only what the component's
   * providers and methods return may be shared between calls. Seven use cases read
   * routesRepositoryProvider and three read navigationSessionRepositoryProvider, each through its
   * own get and cast, so a binding of the wrong type fails with ClassCastException when the view
   * model is created, not when the holder is built. PreferencesDispatcherHolder and
   * SsoLoginValidationStateHolder each get the app preferences and a dispatcher provider.
   */
  @Override
  public RouteOverviewViewModel create(RouteOverviewArgs args) {
    // Fetched once and reused for every dependency below. lastKnownLocationUseCase is still called
    // three times, for two use cases and one direct argument, and appPreferences twice, so these
    // yield as many objects as the component's methods make. The constructor takes 34 arguments,
    // the saved state handle first and args second.
    ApplicationComponentImpl app = provider.getComponent();
    // The argument order must match RouteOverviewViewModel's constructor. Several of its
    // parameters share use case types, so a swap would still compile. GetCachedRouteByIdUseCase is
    // built twice: once for the view model and once for RouteDownloadStatusHandler.
    return new RouteOverviewViewModel(
        provider.getViewModelScope().savedStateHandle,
        args,
        new ShareRouteUseCase(ApplicationComponentImpl.provideDispatcherProvider()),
        new GetRouteByIdUseCase((RouteListener) app.routesRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider()),
        new GetCachedRouteByIdUseCase((RouteListener) app.routesRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider()),
        new GetGeneratedRouteIdUseCase((RouteListener) app.routesRepositoryProvider.get()),
        app.getNavigationSessionUseCase(),
        app.navigateByRouteIdUseCase(),
        new NavigateByStopsUseCase((RouteListener) app.routesRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider()),
        new CreateNavigationSessionUseCase(ApplicationComponentImpl.provideDispatcherProvider(), (NavigationSessionRepositoryImpl) app.navigationSessionRepositoryProvider.get()),
        app.navigationSessionUpdateUseCase(),
        app.tileDownloadStateUseCase(),
        new ObserveRouteDownloadStatusUseCase((RouteListener) app.routesRepositoryProvider.get()),
        (WellsiteRouteDownloadController) app.routeDownloadControllerProvider.get(),
        new RouteDownloadStatusHandler(new GetCachedRouteByIdUseCase((RouteListener) app.routesRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider())),
        new JsonToLineStringGeometryUseCase(ApplicationComponentImpl.provideDispatcherProvider(), app.lastKnownLocationUseCase()),
        new LineStringToPolylineUseCase(ApplicationComponentImpl.provideDispatcherProvider()),
        app.lastKnownLocationUseCase(),
        app.getCurrentLocationUseCase(),
        new SecondsToHoursAndMinutesUseCase((DateTimeRepository) app.dateTimeRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider()),
        new ObserveNavigationSessionUseCase((NavigationSessionRepositoryImpl) app.navigationSessionRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider()),
        new MetersToMilesUseCase((DistanceRepository) app.distanceRepositoryProvider.get(), ApplicationComponentImpl.provideDispatcherProvider()),
        new PromoteSecondarySessionToPrimaryUseCase(ApplicationComponentImpl.provideDispatcherProvider(), (NavigationSessionRepositoryImpl) app.navigationSessionRepositoryProvider.get()),
        new GenerateLineArcFromPointsUseCase(ApplicationComponentImpl.provideDispatcherProvider()),
        new ShareRouteWithoutIDUseCase(ApplicationComponentImpl.provideDispatcherProvider()),
        new CreateAndNavigateRouteUseCase((RouteListener) app.routesRepositoryProvider.get(), app.routeSyncManager(), ApplicationComponentImpl.provideDispatcherProvider()),
        new AddCurrentLocationToStopsDisplayListUseCase(ApplicationComponentImpl.provideDispatcherProvider(), app.lastKnownLocationUseCase()),
        (WellsiteMapsController) app.wellsiteMapsControllerProvider.get(),
        (WellsiteNavigationController) app.wellsiteNavigationControllerProvider.get(),
        app.connectivityStatusUseCase(),
        app.remoteConfigValueReader(),
        new PreferencesDispatcherHolder(app.appPreferences(), ApplicationComponentImpl.provideDispatcherProvider()),
        new SsoLoginValidationStateHolder(app.appPreferences(), ApplicationComponentImpl.provideDispatcherProvider()),
        app.wellsiteInsights());
  }
}
