/*
 * Dispatches a CreateNoteAction at the device's last known location.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.CreateNoteAction

internal suspend fun DradeToDetailsViewModel.onAddNote() {
    // If the location lookup fails or gives null, the function returns early and dispatches
    // nothing.
    val point = getLastKnownLocationUseCase().getOrNull() ?: return
    mapControllerAdapter.dispatch(CreateNoteAction(Coordinate(point.latitude, point.longitude)))
}
