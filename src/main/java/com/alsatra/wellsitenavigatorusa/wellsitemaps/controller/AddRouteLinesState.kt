/*
 * Appends the given route lines after the existing ones in a copied rendering state; duplicates
 * are kept, and an empty list adds nothing.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState

internal fun WellsiteMapsController.addRouteLinesState(state: MapsRenderingState, lines: List<RouteLineState>): MapsRenderingState =
    state.copy(routeLineStates = state.routeLineStates + lines)
