/*
 * Groups a location, route steps, and current step and leg indexes.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import android.location.Location

internal data class BackOnRouteDetectionContext(
    val steps: ArrayList<*>,
    val location: Location,
    val stepIndex: Int,
    val legIndex: Int
)
