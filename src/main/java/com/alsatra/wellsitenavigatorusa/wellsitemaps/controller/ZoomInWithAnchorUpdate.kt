/*
 * Zooms in by step from the current zoom and passes the given anchor point to applyZoom along with
 * the new zoom.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/** Returns a new [WellsiteMapsState] after zooming in with anchor. */
internal class ZoomInWithAnchorUpdate(
    private val controller: WellsiteMapsController,
    private val step: Int,
    private val anchor: WellsitePoint
) : suspend (WellsiteMapsState) -> WellsiteMapsState {

    /**
     * With a current zoom of 10.0 and a step of 2, applyZoom gets 12.0 and the anchor.
     */
    override suspend fun invoke(state: WellsiteMapsState): WellsiteMapsState =
        controller.applyZoom(state = state, zoom = controller.currentZoom() + step, anchor = anchor)
}
