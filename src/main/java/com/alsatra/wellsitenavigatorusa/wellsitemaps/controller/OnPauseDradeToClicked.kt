/*
 * Turns a pause click into PauseDradeToEvent, sent through the view model's dispatch, not the
 * dispatcher directly.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.PauseDradeToEvent

internal suspend fun MapViewModel.onPauseDradeToClicked() {
    dispatch(
        PauseDradeToEvent
    )
}
