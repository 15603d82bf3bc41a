package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState

/**
 * Drops every route line whose id is in routeLineIds; an empty list leaves all lines in place.
 */
internal class RemoveRouteLines(private val routeLineIds: List<String>) {
    suspend operator fun invoke(state: MapsRenderingState): MapsRenderingState {
        return state.copy(routeLineStates = state.routeLineStates.filter { it.id !in routeLineIds })
    }
}
