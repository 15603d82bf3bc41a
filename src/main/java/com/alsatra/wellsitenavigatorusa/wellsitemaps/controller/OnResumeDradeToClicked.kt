package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ResumeDradeToEvent

/**
 * Forwards the resume recording click as a single event to the view model.
 */
internal suspend fun onResumeDradeToClicked(model: MapViewModel) {
    model.dispatch(
        ResumeDradeToEvent
    )
}
