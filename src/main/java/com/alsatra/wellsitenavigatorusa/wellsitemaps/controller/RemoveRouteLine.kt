/*
 * Drops route line states by id from a copy of the rendering state.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState

internal class RemoveRouteLine(private val routeLineState: String) {
    suspend operator fun invoke(state: MapsRenderingState): MapsRenderingState {
        // Every entry with that id is removed, and if none matches all entries are kept.
        return state.copy(routeLineStates = state.routeLineStates.filter { it.id != routeLineState })
    }
}
