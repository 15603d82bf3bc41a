package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState as NavigationInstructionsUpdate

/**
 * Returns a copy of this navigation update with its route geometry set to null,
 * keeping all other properties.
 */
suspend fun NavigationInstructionsUpdate.clearRouteGeometry(): NavigationInstructionsUpdate {
    // The receiver is left unchanged, and the copy keeps every field except geometry, so only the
    // drawn route is dropped.
    return copy(overviewCameraGeometry = null)
}
