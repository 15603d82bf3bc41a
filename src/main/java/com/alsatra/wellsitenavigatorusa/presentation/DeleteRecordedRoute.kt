/*
 * Deletes a recorded route from the list. It sets deleteInProgress, clears the filter and
 * selection, sends an analytics event, and calls the delete use case. On failure it logs and sends
 * NetworkErrorEffect. Then it clears deleteInProgress.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import logging.AppLog
import timber.log.Timber
import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager

data class DeleteRecordedRouteAction(val route : RouteSummary) : RouteListEvent

internal suspend fun RouteListViewModel.deleteRecordedRoute(route: RouteSummary) {
    updateState { copy(deleteInProgress = true) }
    sendEffect(ClearRouteFilterEffect)
    sendEffect(ClearSelectionEffect)

    // require throws IllegalArgumentException for any other subtype. It also smart-casts route to
    // RouteSummary.Recorded, which the recordedRouteId read below depends on.
    require(route is RouteSummary.Recorded) { "Cannot delete a route that is not recorded" }

    // Track route action delete
    try {
        val remoteId = RouteListViewModel.routeIdOf(route)
        val routeTypeValue = RouteListViewModel.toRouteType(route).value
        AnalyticsTracker.trackEvent(
            event = AnalyticsEvent.ROUTE_ACTION_DELETE,
            payload =
                mapOf(
                    "route_id" to remoteId,
                    "route_type" to routeTypeValue,
                ),
            platforms = setOf(
                AnalyticsPlatform.APPSFLYER,
                AnalyticsPlatform.UXCAM,
                AnalyticsPlatform.FIREBASE_ANALYTICS,
            ),
        )
    } catch (e: Exception) {
        val logMessage = "Error tracking route action delete: ${e.message}"
        Timber.tag("RouteListViewModel").e(logMessage)
        // The error goes to Sentry only when AppLog.sentryEnabled is set. Timber logging happens
        // either way.
        if (AppLog.sentryEnabled) {
            SentryManager.logError(logMessage, "RouteListViewModel")
        }
    }

    val deleteResult =
        when (val id = route.recordedRouteId) {
            null -> deleteDradeToUseCase(route.id)
            else -> deleteDradeToUseCase(id)
        }

    when {
        deleteResult.isSuccess -> {
            // A delete that went through sends no error.
        }
        else -> {
            // A failed delete is logged, and the screen shows the error banner.
            val logMessage = "Error deleting route: ${deleteResult.exceptionOrNull()?.message}"
            Timber.tag("RouteListViewModel").e(logMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(logMessage, "RouteListViewModel")
            }
            sendEffect(NetworkErrorEffect)
        }
    }
    // Reached on both the success path and the failure path, so the progress flag is cleared after
    // either outcome.
    updateState { copy(deleteInProgress = false) }
}
