/*
 * Replaces the rendering state's navigation instructions with ones built from the route's
 * instruction data, its stop array string and the given leg index. The earlier instructions object
 * is replaced whole rather than merged.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState
import app.route.model.Route
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationInstructions

internal fun routeInstructionsUpdate(
    route: Route,
    legIndex: Int,
    renderingState: MapsRenderingState,
) = renderingState.copy(
    instructions = NavigationInstructions(
        json = route.instruction,
        stops = route.stopArrayString,
        legIndex = legIndex
    )
)
