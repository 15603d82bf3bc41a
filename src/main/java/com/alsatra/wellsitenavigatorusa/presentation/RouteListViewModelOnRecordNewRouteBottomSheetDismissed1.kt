/*
 * Emits HideRefreshEffect and leaves the view state unchanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation

internal suspend fun RouteListViewModel.onRecordNewRouteBottomSheetDismissed1() {
    sendEffect(HideRefreshEffect)
}
