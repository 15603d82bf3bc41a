package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetMapLoading

/**
 * Runs the start-navigation sequence for the route overview; the steps call into the view model in
 * a fixed order and each effect is sent between the state updates.
 */
internal class RouteOverviewViewModelStartNavigation(
    private val viewModel: RouteOverviewViewModel,
) {
    suspend fun invoke() {
        viewModel.logger.logInfo("RouteOverviewViewModel", "startNavigation: Starting route navigation")

        // Prepare for navigation
        viewModel.prepareNavigation()

        // STEP 1: Hide the loading scrim
        viewModel.actionDispatcher.dispatch(SetMapLoading(false))

        // STEP 2: Emit navigation start event
        viewModel.sendEffect(RouteOverviewEffect.NavigationStartEvent)

        // STEP 3: Mark navigation as starting
        viewModel.updateState {
            // The flag is set to true here and cleared in step 6 of the same call.
            it.copy(
                isStartingNavigation = true,
            )
        }

        // STEP 4: Apply navigation-specific configuration
        val settings = viewModel.navigationSettings.isEnabled
        // The enabled flag from navigation settings is passed straight through as the mode
        // argument.
        viewModel.applyNavigationMode(settings)
        viewModel.startFollowing(false)

        // STEP 5: Emit navigation end event
        viewModel.sendEffect(RouteOverviewEffect.NavigationEndEvent)

        // STEP 6: Navigation start is finished
        viewModel.updateState {
            it.copy(
                isStartingNavigation = false,
            )
        }
    }
}
