/*
 * Zooms in by step from the controller's current zoom and leaves the state change to applyZoom,
 * with no anchor.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/** Returns a new [WellsiteMapsState] after zooming in. */
internal class ZoomInUpdate(
    private val controller: WellsiteMapsController,
    private val step: Int
) : suspend (WellsiteMapsState) -> WellsiteMapsState {

    /**
     * For example, a current zoom of 12.0 and a step of 1 give a zoom of 13.0.
     */
    override suspend fun invoke(state: WellsiteMapsState): WellsiteMapsState =
        controller.applyZoom(state = state, zoom = controller.currentZoom() + step, anchor = null)
}
