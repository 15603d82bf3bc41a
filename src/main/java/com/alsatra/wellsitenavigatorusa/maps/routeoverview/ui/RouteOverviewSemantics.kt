/*
 * A single shared function object that hands each semantics scope it receives to v_2.a.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

object RouteOverviewSemantics : Function1<androidx.compose.ui.semantics.x_2, Unit> {
    override fun invoke(scope: androidx.compose.ui.semantics.x_2) {
        androidx.compose.ui.semantics.v_2.a(scope)
    }
}
