package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetMapRawLocation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

/**
 * Sends the raw fix straight to the dispatcher, not through dispatch.
 */
internal suspend fun MapViewModel.onRawUserLocationUpdate(wellsitePoint: WellsitePoint) {
    dispatcher.dispatch(SetMapRawLocation(wellsitePoint))
}
