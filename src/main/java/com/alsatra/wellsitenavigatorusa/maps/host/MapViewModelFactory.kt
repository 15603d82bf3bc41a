package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.SavedStateHandle
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.core.domain.location.InitialLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile.MapTileCachingHttpService
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import app.recording.prefill.MapEvent

/**
 * The assisted factory: given the application component and the view model's saved state, it
 * builds a MapViewModel for one starting MapEvent, held for the view model's lifetime.
 */
class MapViewModelFactory(
    private val applicationComponent: ApplicationComponentImpl,
    private val savedStateHandle: SavedStateHandle,
) : MapViewModel.Factory {
    override fun create(launchFor: MapEvent): MapViewModel {
        return MapViewModel(
            launchFor = launchFor,
            mapController = applicationComponent.wellsiteMapsControllerProvider.get() as WellsiteMapsController,
            navigationController = applicationComponent.wellsiteNavigationControllerProvider.get() as WellsiteNavigationController,
            savedStateHandle = savedStateHandle,
            initialLocationUseCase = InitialLocationUseCase(
                locationRepository = applicationComponent.locationProviderProvider.get() as LocationProvider,
                dispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
            ),
            getLastKnownLocationUseCase = applicationComponent.lastKnownLocationUseCase(),
            tileCachingService = applicationComponent.tileCachingServiceProvider.get() as MapTileCachingHttpService
        )
    }
}
