package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.ProviderHolder
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.GenerateLineArcFromPointsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.AddCurrentLocationToStopsDisplayListUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.CreateStopsListForNavigationProgressUseCase
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import app.navigation.routes.NavigationArgs
import app.navigation.session.NavigationSession
import usecase.RouteNavigationSessionUseCase

/**
 * navController holds a NavigationSession for type 0 and NavigationArgs for other types. A
 * mismatch throws ClassCastException.
 */
class ViewModelFactory(val navController: Any?, val type: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (type) {
            // p1 must be the current RouteNavigationState. The session is applied to it to get the
            // next state.
            0 -> return `RouteNavigationViewModel$observeNavigationSession$1`.applySession(
                navController as NavigationSession,
                p1 as RouteNavigationState
            )
            else -> {
                // In this branch p1 must be a ProviderHolder. The saved state handle comes from
                // its view model component and the use cases come from its component.
                val provider = (p1 as ProviderHolder).provider
                val savedStateHandle = provider.viewModelComponent.savedStateHandle
                val component = provider.component
                val observeNavigationSessionUseCase = component.observeNavigationSessionUseCase()
                // dispatcherProvider is called separately for each use case built here, not shared
                // through one variable.
                val sessionDispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
                val navigationSessionUseCase =
                    RouteNavigationSessionUseCase(observeNavigationSessionUseCase, sessionDispatcherProvider)
                // observeNavigationSessionUseCase is requested a second time. One result is
                // wrapped in RouteNavigationSessionUseCase and the other is passed to the view
                // model directly.
                val observeUseCase = component.observeNavigationSessionUseCase()
                val arcDispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
                val generateLineArcFromPointsUseCase = GenerateLineArcFromPointsUseCase(arcDispatcherProvider)
                val lastKnownLocationUseCase = component.lastKnownLocationUseCase()
                val addDispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
                val addCurrentLocationUseCase =
                    AddCurrentLocationToStopsDisplayListUseCase(addDispatcherProvider, lastKnownLocationUseCase)
                val createDispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
                val createStopsListUseCase =
                    CreateStopsListForNavigationProgressUseCase(addCurrentLocationUseCase, createDispatcherProvider)
                val getNavigationSessionUseCase = component.getNavigationSessionUseCase()
                val locationUseCase = component.lastKnownLocationUseCase()
                // The providers are read through get() and cast. The casts fail if the component
                // supplies other types.
                val mapsController = component.wellsiteMapsControllerProvider.get() as WellsiteMapsController
                val navigationController =
                    component.wellsiteNavigationControllerProvider.get() as WellsiteNavigationController
                val navigationArgs = navController as NavigationArgs
                // The argument order must match the RouteNavigationViewModel constructor. Several
                // arguments share types, so a swap may still compile.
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
