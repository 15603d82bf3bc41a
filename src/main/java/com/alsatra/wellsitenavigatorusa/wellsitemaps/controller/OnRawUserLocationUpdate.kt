package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetMapRawLocation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

/**
 * Sends the raw fix straight to the dispatcher, not through model.dispatch.
 */
internal suspend fun onRawUserLocationUpdate(model: MapViewModel, wellsitePoint: WellsitePoint) {
    model.dispatcher.dispatch(SetMapRawLocation(wellsitePoint))
}
