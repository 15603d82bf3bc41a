/*
 * Drops route lines whose source is this exact object. The !== test compares references, so an
 * equal but distinct source leaves lines in place.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource

data class RemoveRouteLinesFor(@JvmField val source: RenderingElementSource): ControllerAction {
    suspend operator fun invoke(state: MapsRenderingState): MapsRenderingState {
        return state.copy(routeLineStates = state.routeLineStates.filter { it.source !== source })
    }
}
