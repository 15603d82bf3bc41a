/*
 * Reports a route list load failure as a ROUTE_LIST_ERROR event to AppsFlyer, UXCam and Firebase
 * Analytics. The event carries the error message plus the connection status and active filter type
 * from current view model state. As a (Throwable) -> Unit, it can be passed directly as an error
 * callback. A failure while tracking is logged to Timber and, when enabled, Sentry, and is not
 * rethrown.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import logging.AppLog
import timber.log.Timber

internal class RouteListErrorHandler(
    private val viewModel: RouteListViewModel
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Track route list error
        try {
            val currentState = viewModel.stateFlow.value
            AnalyticsTracker.trackEvent(
                AnalyticsEvent.ROUTE_LIST_ERROR,
                mapOf(
                    "error_type" to "route_list_load_error",
                    "error_message" to (e.message ?: "Unknown error"),
                    "connection_status" to RouteListViewModel.toConnectionStatus(currentState.isOffline).value,
                    "filter_type" to RouteListViewModel.toFilterType(currentState.routeListContext).value
                ),
                setOf(
                    AnalyticsPlatform.APPSFLYER,
                    AnalyticsPlatform.UXCAM,
                    AnalyticsPlatform.FIREBASE_ANALYTICS
                )
            )
        } catch (analyticsError: Exception) {
            val error = "Error tracking route list error: ${analyticsError.message}"
            Timber.tag("RouteListViewModel").e(error)
            if (AppLog.sentryEnabled) SentryManager.logError(error, tag = "RouteListViewModel")
        }
    }
}
