/*
 * Drops every route line whose id is in routeLineIds. The remaining lines keep their order, and
 * the rest of the state is copied unchanged.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState

data class RemoveRouteLines(@JvmField val routeLineIds: ArrayList<String>): ControllerAction {
    suspend operator fun invoke(state: MapsRenderingState): MapsRenderingState {
        return state.copy(routeLineStates = state.routeLineStates.filter { it.id !in routeLineIds })
    }
}
