/*
 * Builds MapViewModel instances from the application component for one starting MapEvent, wiring
 * in the map and navigation controllers, a location use case, the last-known-location use case and
 * a tile caching HTTP service. Each provider result is cast to a concrete class, and every use
 * case and the tile service share the component's dispatcher provider.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.SavedStateHandle
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.core.domain.location.InitialLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile.MapTileCachingHttpService
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import app.recording.prefill.MapEvent
import app.tiles.TileMapper
import com.alsatra.wellsitenavigatorusa.core.domain.tile.GetNonExpiredTileUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.UpdateLastAccessedAtUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.UpsertTilesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.time.HttpDateFormatter
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import datetime.DateTimeRepository

/**
 * The assisted factory: given the application component and the view model's saved state, it
 * builds a MapViewModel for one starting MapEvent, held for the view model's lifetime.
 */
class MapViewModelFactory(
    private val applicationComponent: ApplicationComponentImpl,
    private val savedStateHandle: SavedStateHandle,
) : MapViewModel.Factory {
    /**
     * Each call builds a new view model with new use case and tile service objects, while the
     * controllers and repositories come from the component's providers. The tile repository
     * provider is called once for each of the three tile use cases: one reads non-expired tiles,
     * one upserts tiles and one updates last-accessed times. Each provider result is narrowed with
     * as, so a provider returning another implementation fails with a ClassCastException here, at
     * creation time, rather than later. The saved state handle is passed through unchanged, so
     * state saved by the view model survives process recreation alongside the MapEvent.
     */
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
            // The tile cache the map fetches through, built on the component's tile repository.
            tileCachingService = MapTileCachingHttpService(
                remoteConfigUseCase = applicationComponent.remoteConfigValueReader(),
                tileMapper = TileMapper(HttpDateFormatter(applicationComponent.dateTimeRepositoryProvider.get() as DateTimeRepository)),
                getNonExpiredTileUseCase = GetNonExpiredTileUseCase(applicationComponent.tileRepositoryProvider.get() as TileRepositoryImpl, ApplicationComponentImpl.dispatcherProvider()),
                upsertTilesUseCase = UpsertTilesUseCase(applicationComponent.tileRepositoryProvider.get() as TileRepositoryImpl, ApplicationComponentImpl.dispatcherProvider()),
                updateLastAccessedAtUseCase = UpdateLastAccessedAtUseCase(applicationComponent.tileRepositoryProvider.get() as TileRepositoryImpl, ApplicationComponentImpl.dispatcherProvider()),
                okHttpClient = applicationComponent.okHttpClient,
                dispatcherProvider = ApplicationComponentImpl.dispatcherProvider(),
            )
        )
    }
}
