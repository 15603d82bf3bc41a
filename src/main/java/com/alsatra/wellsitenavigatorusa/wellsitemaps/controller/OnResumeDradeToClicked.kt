package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ResumeDradeToEvent

/**
 * Forwards the resume recording click as a single event to the view 
 */
internal suspend fun MapViewModel.onResumeDradeToClicked() {
    dispatch(
        ResumeDradeToEvent
    )
}
