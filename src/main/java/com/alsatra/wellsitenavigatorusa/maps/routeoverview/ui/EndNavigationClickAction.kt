/*
 * Decides where ending navigation leads. It asks the connectivity use case for the current status,
 * sends RouteListAction when the result equals ConnectedStatus, sends NavigationStateAction for
 * any other status, and only logs when the status lookup itself fails.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import connectivity.ConnectedStatus
import app.util.holder.AppResult

/**
 * Handles end navigation button click.
 * Checks connectivity status to determine appropriate navigation target.
 */
internal suspend fun RouteOverviewViewModel.endNavigationClickAction() {
    logger.logInfo("RouteOverviewViewModel", "onEndNavigationClick: Showing end navigation dialog")
    when (val result = getConnectivityStatusUseCase()) {
        is AppResult.Success -> {
            logger.logInfo("RouteOverviewViewModel", "onEndNavigationClick: getConnectivityStatusUseCase Success: ${result.value}")
            if (result.value == ConnectedStatus) {
                sendEffect(RouteListAction)
            } else {
                sendEffect(NavigationStateAction)
            }
        }
        is AppResult.Failure -> {
            // On a failed lookup no effect is sent, so this click causes no navigation.
            logger.logError("RouteOverviewViewModel", "onEndNavigationClick: getConnectivityStatusUseCase Error: ${result.message}")
        }
    }
}
