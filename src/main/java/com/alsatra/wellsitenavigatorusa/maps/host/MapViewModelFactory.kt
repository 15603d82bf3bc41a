package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.ViewModelFactory
import com.alsatra.wellsitenavigatorusa.core.domain.location.InitialLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile.MapTileCachingHttpService
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import app.recording.prefill.MapEvent

/**
 * Function-typed factory: given the shared ViewModelFactory, it builds a MapViewModel for one
 * starting MapEvent, held for the view model's lifetime.
 */
class MapViewModelFactory(
    private val event: MapEvent
) : (ViewModelFactory) -> MapViewModel {
    override fun invoke(factory: ViewModelFactory): MapViewModel {
        val viewModelComponent = factory.viewModelComponent
        val applicationComponent = viewModelComponent.applicationComponent
        return MapViewModel(
            event = event,
            mapsController = applicationComponent.wellsiteMapsControllerProvider.get() as WellsiteMapsController,
            navigationController = applicationComponent.wellsiteNavigationControllerProvider.get() as WellsiteNavigationController,
            savedStateHandle = viewModelComponent.savedStateModule.savedStateHandle,
            locationUseCase = InitialLocationUseCase(
                locationRepository = applicationComponent.locationProviderProvider.get() as LocationProvider,
                dispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
            ),
            lastKnownLocationUseCase = applicationComponent.lastKnownLocationUseCase(),
            mapTileCachingService = applicationComponent.tileCachingServiceProvider.get() as MapTileCachingHttpService
        )
    }
}
