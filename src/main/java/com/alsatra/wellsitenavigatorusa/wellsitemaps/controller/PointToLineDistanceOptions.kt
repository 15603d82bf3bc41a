/*
 * Holds point-to-line distance settings, defaulting to meters and geodesic.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

data class PointToLineDistanceOptions
    @JvmOverloads
    constructor(
        val units: String = "meters",
        val method: String = "geodesic",
    )
