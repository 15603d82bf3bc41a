/*
 * Zooms out by step from the current zoom, never below zero, and hands the result to applyZoom
 * without an anchor.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/** Returns a new [WellsiteMapsState] after zooming out. */
internal class ZoomOutUpdate(
    private val controller: WellsiteMapsController,
    private val step: Int
) : suspend (WellsiteMapsState) -> WellsiteMapsState {

    override suspend fun invoke(state: WellsiteMapsState): WellsiteMapsState {
        var newZoom = controller.currentZoom() - step
        // The zoom stops at 0.0: a current zoom of 1.5 with a step of 2 gives -0.5, so 0.0 is
        // used.
        if (newZoom < 0.0) {
            newZoom = 0.0
        }
        return controller.applyZoom(state = state, zoom = newZoom, anchor = null)
    }
}
