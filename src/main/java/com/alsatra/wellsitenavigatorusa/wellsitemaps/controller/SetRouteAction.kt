package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.route.model.Route

data class SetRouteAction(
    val route: Route
): MapAction {
    // Hashed and printed with a fixed leg index of 0
    override fun hashCode(): Int = route.hashCode() * 31 + 0.hashCode()

    override fun toString(): String = "SetRoute(route=$route, legIndex=0)"
}
