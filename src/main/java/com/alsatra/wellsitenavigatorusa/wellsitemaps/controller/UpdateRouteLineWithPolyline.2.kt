package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

/**
 * Action that redraws the route line with this id from an encoded polyline string.
 */
data class UpdateRouteLineWithPolylineAction(val routeLineId: String, val polyline: String): ControllerAction {

    // Recorded routes are always drawn on the same static line.
    constructor(polyline: String) : this("route-recording-static-line-id", polyline)
}
