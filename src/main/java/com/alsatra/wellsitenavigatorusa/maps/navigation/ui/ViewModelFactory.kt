/*
 * Produces a value from p1 in one of two ways chosen by type. Type 0 returns the given
 * RouteNavigationState unchanged. Any other type builds a RouteNavigationViewModel from
 * repositories, controllers and use cases taken from the component held by a ProviderHolderM,
 * together with the saved state handle of its view model scope. navController must be a
 * NavigationArgs on that path; it is cast only at the end, after every dependency has been built,
 * so a wrong type fails after all that work.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.ProviderHolderM
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.GenerateLineArcFromPointsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.AddCurrentLocationToStopsDisplayListUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.CreateStopsListForNavigationProgressUseCase
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import app.navigation.routes.NavigationArgs
import app.navigation.session.NavigationSession
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveSanitisedNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl

/**
 * navController is stored untyped and read only by the branch that builds the view model.
 */
class ViewModelFactory(val navController: Any?, val type: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (type) {
            // p1 must be the current RouteNavigationState. Applying the session to it belongs to
            // another version's view model (nothing here builds type 0), so the state is kept.
            0 -> return p1 as RouteNavigationState
            else -> {
                // In this branch p1 must be a ProviderHolderM. The saved state handle comes from
                // its view model component and the use cases come from its component.
                val provider = (p1 as ProviderHolderM).provider
                val savedStateHandle = provider.viewModelScope.savedStateHandle
                val component = provider.component
                val navigationSessionRepository = component.navigationSessionRepositoryProvider.get() as NavigationSessionRepositoryImpl
                // dispatcherProvider() is called separately for each use case that needs one, five
                // times in all in this branch, and each result goes to a different use case.
                val sessionDispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
                val navigationSessionUseCase =
                    ObserveSanitisedNavigationSessionUseCase(navigationSessionRepository, sessionDispatcherProvider)
                // The same repository backs a second use case: one sanitises the session, the
                // other passes it to the view model as it is.
                val observeUseCase = ObserveNavigationSessionUseCase(navigationSessionRepository, ApplicationComponentImpl.dispatcherProvider())
                val arcDispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
                val generateLineArcFromPointsUseCase = GenerateLineArcFromPointsUseCase(arcDispatcherProvider)
                // This first lastKnownLocationUseCase() result only feeds
                // AddCurrentLocationToStopsDisplayListUseCase; a second call further down supplies
                // the one given directly to the view model.
                val lastKnownLocationUseCase = component.lastKnownLocationUseCase()
                val addDispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
                val addCurrentLocationUseCase =
                    AddCurrentLocationToStopsDisplayListUseCase(addDispatcherProvider, lastKnownLocationUseCase)
                // The order matters: the add-current-location use case must exist before the
                // stops-list use case that takes it as an argument.
                val createDispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
                val createStopsListUseCase =
                    CreateStopsListForNavigationProgressUseCase(addCurrentLocationUseCase, createDispatcherProvider)
                val getNavigationSessionUseCase = component.getNavigationSessionUseCase()
                val locationUseCase = component.lastKnownLocationUseCase()
                // Provider results are cast to the concrete controller classes, so a provider
                // bound to another implementation makes this throw ClassCastException.
                val mapsController = component.wellsiteMapsControllerProvider.get() as WellsiteMapsController
                val navigationController =
                    component.wellsiteNavigationControllerProvider.get() as WellsiteNavigationController
                val navigationArgs = navController as NavigationArgs
                // The arguments are positional and must keep this order: the sanitised session
                // observer comes before the plain one, and the stops-list use case comes before
                // the session getter and the location use case.
                return RouteNavigationViewModel(
                    navigationArgs,
                    savedStateHandle,
                    navigationSessionUseCase,
                    observeUseCase,
                    generateLineArcFromPointsUseCase,
                    createStopsListUseCase,
                    getNavigationSessionUseCase,
                    locationUseCase,
                    mapsController,
                    navigationController,
                )
            }
        }
    }
}
