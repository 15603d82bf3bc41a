/*
 * Carries a list of route line states as one map action, printed as AddRouteLines.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState

data class AddRouteLinesAction(
    val routeLines: List<RouteLineState>
): MapAction {
    /**
     * Wraps one styled route line in a one-element list.
     */
    constructor(routeLine: RouteLineState.WithStyle) : this(listOf(routeLine))

    override fun toString(): String = "AddRouteLines(routeLines=$routeLines)"
}
