/*
 * Handles a route category tab selection by sending two analytics events to AppsFlyer, UXCam and
 * Firebase Analytics, then storing the tab in the view model state. Each event sits in its own
 * try/catch. A failed tracking call is logged to Timber and, when enabled, Sentry, without
 * blocking the other event or the state update. The class is a (RouteCategoryTab) -> Unit, so an
 * instance can be passed directly where a tab click callback is expected.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsFilterType
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import logging.AppLog
import timber.log.Timber

internal class RouteCategoryTabSelectedHandler(
    private val viewModel: RouteListViewModel,
) : (RouteCategoryTab) -> Unit {

    override fun invoke(tab: RouteCategoryTab) {
        // Track route filter selected
        try {
            val currentState = viewModel.stateFlow.value
            // The when is exhaustive over both tabs with no else branch, so a new RouteCategoryTab
            // value stops compilation here until it is mapped; for example, Recorded maps to
            // MY_RECORDINGS.
            val filterType = when (tab) {
                RouteCategoryTab.Company -> AnalyticsFilterType.COMPANY_ROUTES
                RouteCategoryTab.Recorded -> AnalyticsFilterType.MY_RECORDINGS
            }
            AnalyticsTracker.trackEvent(
                AnalyticsEvent.ROUTE_FILTER_SELECTED,
                mapOf(
                    "filter_type" to filterType.value,
                    "connection_status" to RouteListViewModel.toConnectionStatus(currentState.isOffline).value
                ),
                setOf(
                    AnalyticsPlatform.APPSFLYER,
                    AnalyticsPlatform.UXCAM,
                    AnalyticsPlatform.FIREBASE_ANALYTICS
                )
            )
        } catch (e: Exception) {
            val error = "Error tracking route filter selected: ${e.message}"
            Timber.tag("RouteListViewModel").e(error)
            if (AppLog.sentryEnabled) SentryManager.logError(error, tag = "RouteListViewModel")
        }

        // Track routes tab opened event
        try {
            // Reads state again instead of reusing currentState, since that variable is scoped to
            // the first try block.
            val connectionStatus = RouteListViewModel.toConnectionStatus(viewModel.stateFlow.value.isOffline).value
            val tabEvent = when (tab) {
                RouteCategoryTab.Company -> AnalyticsEvent.ROUTES_TAB_OPENED_COMPANY_ROUTES
                RouteCategoryTab.Recorded -> AnalyticsEvent.ROUTES_TAB_OPENED_MY_RECORDINGS
            }
            AnalyticsTracker.trackEvent(
                tabEvent,
                mapOf("connection_status" to connectionStatus),
                setOf(
                    AnalyticsPlatform.APPSFLYER,
                    AnalyticsPlatform.UXCAM,
                    AnalyticsPlatform.FIREBASE_ANALYTICS
                )
            )
        } catch (e: Exception) {
            val error = "Error tracking routes tab opened: ${e.message}"
            Timber.tag("RouteListViewModel").e(error)
            if (AppLog.sentryEnabled) SentryManager.logError(error, tag = "RouteListViewModel")
        }

        // Runs last, so both events report the connection status from before the tab change; copy
        // keeps every other routeListContext field.
        viewModel.updateState { copy(routeListContext = routeListContext.copy(selectedTab = tab)) }
    }
}
