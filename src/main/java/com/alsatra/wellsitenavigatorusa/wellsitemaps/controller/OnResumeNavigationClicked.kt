/*
 * Turns a resume navigation click into ResumeNavigationEvent, routed through the view model's
 * dispatch, not the dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ResumeNavigationEvent

internal suspend fun MapViewModel.onResumeNavigationClicked() {
    dispatch(
        ResumeNavigationEvent
    )
}
