/*
 * Route overview event that carries an Android Context for whichever handler receives it.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.content.Context

data class OnShareClick(
    val context: Context,
) : RouteOverviewEvent
