package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.content.Context
import app.util.holder.AppResult

/**
 * Handles route sharing button click.
 * Shares the route by its id if one is known, otherwise shares it without an id.
 */
internal suspend fun RouteOverviewViewModel.shareClickAction(context: Context) {
    // Prefer the opened route's id, then the id from the current state
    val shareRouteId = args.routeId ?: stateFlow.value.routeId

    // A null id from both the pending route and the state falls back to sharing by context.
    if (shareRouteId != null) {
        logger.logInfo("RouteOverviewViewModel", "onShareClick: Sharing route with ID: $shareRouteId")
        shareRouteWithId(shareRouteId)
    } else {
        shareRouteWithoutID(context)
    }
}

private suspend fun RouteOverviewViewModel.shareRouteWithId(routeId: Int) {
    val result = shareRouteUseCase(routeId)
    when (result) {
        is AppResult.Success -> {
            val shareUrl = result.value
            sendEffect(ShowShareRouteActionDialog(shareUrl))
        }
        is AppResult.Failure -> {
            // A failed link is only logged; no dialog or error effect reaches the user.
            logger.logInfo("RouteOverviewViewModel", "shareRouteWithoutID: Failed to generate share link: ${result.message}")
        }
    }
}
