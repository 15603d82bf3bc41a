/*
 * Sets an absolute zoom rather than a step and hands it to applyZoom with no anchor, so the
 * current zoom is never read.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

/** Returns a new [WellsiteMapsState] with [zoom] applied. */
internal class ZoomUpdate(
    private val controller: WellsiteMapsController,
    private val zoom: Double,
) : suspend (WellsiteMapsState) -> WellsiteMapsState {

    override suspend fun invoke(state: WellsiteMapsState): WellsiteMapsState =
        controller.applyZoom(state = state, zoom = zoom, anchor = null)
}
