/*
 * Emits ShowRefreshEffect, the counterpart of the dismissal handler's HideRefreshEffect.
 */
package com.alsatra.wellsitenavigatorusa.presentation

internal suspend fun RouteListViewModel.onShowRecordNewRouteBottomSheet1() {
    sendEffect(ShowRefreshEffect)
}
