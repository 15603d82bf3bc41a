package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

/**
 * Handles map click event.
 * Sends an effect depending on the bottom sheet visibility, then toggles it.
 */
internal suspend fun RouteOverviewViewModel.mapClickAction() {
    logger.logDebug("RouteOverviewViewModel", "Click on the map")
    // The visibility is read once before the effect, so the toggle flips the value seen here even
    // if state changes meanwhile.
    val isBottomSheetVisible = state.value.isBottomSheetVisible
    if (isBottomSheetVisible) {
        sendEffect(FavoritesDiffCallback)
    } else {
        sendEffect(ClearRerouteState)
    }
    updateState { it.copy(isBottomSheetVisible = !isBottomSheetVisible) }
}
