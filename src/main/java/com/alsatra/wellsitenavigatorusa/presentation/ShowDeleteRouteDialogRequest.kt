/*
 * Sends a one-off effect asking the UI to show the delete dialog for the given route.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

internal class ShowDeleteRouteDialogRequest(
    private val viewModel: RouteListViewModel,
    private val route: RouteSummary
) {
    suspend fun invoke() {
        viewModel.sendEffect(ShowDeleteRouteDialog2(route))
    }
}
