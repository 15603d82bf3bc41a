/*
 * Starts navigation on the secondary route by promoting its session to primary, with
 * isStartingNavigation held true around the call. On success the category switches to PRIMARY and
 * NavigationCompleteEvent is emitted. On failure the error is only logged and the category is left
 * as it was.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import app.util.holder.AppResult

internal class RouteOverviewViewModelStartNavigationWithSecondaryRoute(
    private val viewModel: RouteOverviewViewModel,
) {
    suspend fun invoke() {
        viewModel.logger.logInfo("RouteOverviewViewModel", "startNavigationWithSecondaryRoute")

        viewModel.updateState { it.copy(isStartingNavigation = true) }

        val result = viewModel.promoteSecondarySessionToPrimaryUseCase()
        when (result) {
            is AppResult.Failure -> {
                viewModel.logger.logDebug("RouteOverviewViewModel", "startNavigationWithSecondaryRoute: promoteSecondarySessionToPrimaryUseCase Error: ${result.error}")
            }

            is AppResult.Success -> {
                // Session promoted successfully
                viewModel.updateState { it.copy(category = RouteOverviewCategory.PRIMARY) }
                viewModel.emitEffect(RouteOverviewEffect.NavigationCompleteEvent)
            }
        }

        // The flag is cleared on both the failure and success branches.
        viewModel.updateState { it.copy(isStartingNavigation = false) }
    }
}
