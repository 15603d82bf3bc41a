package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import config.LogConfig
import app.util.holder.AppResult
import timber.log.Timber
import analytics.tracking.AnalyticsTracker
import tracking.RemoteLogger

internal suspend fun RouteListViewModel.deleteRecordedRoute(route: RouteSummary) {
    updateState { copy(deleteInProgress = true) }
    sendEffect(ClearRouteFilterEffect)
    sendEffect(ClearSelectionEffect)

    // This check runs after the in-progress flag is set, so a non-recorded route throws with
    // deleteInProgress still true.
    require(route is RouteSummary.Recorded) { "Cannot delete a route that is not recorded" }

    // Track route action delete
    try {
        val remoteId = routeIdOf(route)
        val routeTypeValue = toRouteType(route).value
        AnalyticsTracker.trackEvent(
            event = AnalyticsEvent.ROUTE_ACTION_DELETE,
            parameters =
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
        Timber.tag("RouteListViewModel")
        Timber.a(logMessage)
        if (LogConfig.remoteLoggingEnabled) {
            RemoteLogger.log(logMessage, "RouteListViewModel")
        }
    }

    // Falls back to the summary id when no recorded route id is present.
    val deleteResult =
        when (val id = route.recordedRouteId) {
            null -> deleteDradeToUseCase(route.id)
            else -> deleteDradeToUseCase(id)
        }

    when (deleteResult) {
        is AppResult.Success -> {
            // The success branch sends NetworkErrorEffect, as written.
            sendEffect(NetworkErrorEffect)
        }
        is AppResult.Failure -> {
            // A failed delete is only logged, and no effect reaches the screen.
            val logMessage = "Error deleting route: ${deleteResult.message}"
            Timber.tag("RouteListViewModel")
            Timber.a(logMessage)
            if (LogConfig.remoteLoggingEnabled) {
                RemoteLogger.log(logMessage, "RouteListViewModel")
            }
        }
    }
    // Reached after either result, but skipped if the require above throws.
    updateState { copy(deleteInProgress = false) }
}
