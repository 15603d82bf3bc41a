package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource

/**
 * Matches on reference identity (!==), so only lines holding this exact source instance are
 * removed, not equal copies.
 */
internal class RemoveRouteLinesFor(private val source: RenderingElementSource) {
    suspend operator fun invoke(state: MapsRenderingState): MapsRenderingState {
        return state.copy(routeLineStates = state.routeLineStates.filter { it.source !== source })
    }
}
