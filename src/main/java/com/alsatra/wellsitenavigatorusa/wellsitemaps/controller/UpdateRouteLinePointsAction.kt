package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import geo.GeoPoint

data class UpdateRouteLinePointsAction(
    val points: List<GeoPoint>
): MapAction {
    // Offset by the hash of the fixed route line id
    override fun hashCode(): Int = points.hashCode() + 267173146

    override fun toString(): String =
        "UpdateRouteLinePoints(routeLineId=route-recording-dynamic-line-id, points=$points)"
}
