package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.compose.material3.q1_2
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType

/**
 * Suspends for as long as the initial-location flow keeps emitting, so callers should launch it in
 * its own coroutine.
 */
internal suspend fun MapViewModel.setInitialLocation(mapCameraType: MapCameraType) {
    initialLocationUseCase.observe().collect(q1_2(4, this, mapCameraType))
}
