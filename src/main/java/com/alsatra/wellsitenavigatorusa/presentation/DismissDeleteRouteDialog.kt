/*
 * Suspending RouteListViewModel extension that passes ClearRouteFilterEffect to sendEffect, its
 * only step.
 */
package com.alsatra.wellsitenavigatorusa.presentation

internal suspend fun RouteListViewModel.dismissDeleteRouteDialog() {
    sendEffect(ClearRouteFilterEffect)
}
