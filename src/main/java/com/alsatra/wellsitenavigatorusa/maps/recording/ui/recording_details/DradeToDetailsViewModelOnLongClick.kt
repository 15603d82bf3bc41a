/*
 * Logs the long-clicked map point and dispatches a CreateNoteAction at its coordinates.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.CreateNoteAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

internal suspend fun DradeToDetailsViewModel.onLongClick(wellsitePoint: WellsitePoint) {
    logger.logDebug("DradeToDetailsViewModel", wellsitePoint.toString())
    // Latitude and longitude are unwrapped through their value properties into the Coordinate's
    // lat and lon.
    mapControllerAdapter.dispatch(CreateNoteAction(Coordinate(
        lat = wellsitePoint.latitude.value,
        lon = wellsitePoint.longitude.value
    )))
}
