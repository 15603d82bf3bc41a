/*
 * Emits HideRefreshEffect first and then SaveNewRouteEffect, in that order.
 */
package com.alsatra.wellsitenavigatorusa.presentation

internal suspend fun RouteListViewModel.onNextButtonClick1() {
    sendEffect(HideRefreshEffect)
    sendEffect(SaveNewRouteEffect)
}
