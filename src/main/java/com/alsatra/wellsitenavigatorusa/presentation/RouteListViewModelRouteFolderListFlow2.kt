/*
 * Reports a route folder search to analytics when the query is not blank, then returns the three
 * inputs unchanged as a Triple. Any Exception from building or sending the event is caught. It is
 * logged through Timber and, when AppLog.sentryEnabled is set, through Sentry, so tracking never
 * changes the result.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import logging.AppLog
import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager
import timber.log.Timber

internal suspend fun RouteListViewModel.routeFolderListFlow2(
    search: String,
    folder: RouteFolder?,
    timestamp: Long,
): Triple<String, RouteFolder?, Long> {
    if (search.isNotBlank()) {
        try {
            // results_count is always sent as -1 here. The connection status is derived from the
            // isOffline flag of the current state snapshot.
            val analyticsParams = mapOf(
                "search_text" to search,
                "results_count" to -1,
                "connection_status" to RouteListViewModel.toConnectionStatus(stateFlow.value.isOffline).value
            )
            val analyticsEvent = AnalyticsEvent.ROUTE_FOLDER_SEARCH_PERFORMED
            val platforms = setOf(AnalyticsPlatform.APPSFLYER, AnalyticsPlatform.UXCAM, AnalyticsPlatform.FIREBASE_ANALYTICS)
            AnalyticsTracker.trackEvent(analyticsEvent, analyticsParams, platforms)
        } catch (e: Exception) {
            val errorMessage = "Error tracking route folder search performed: ${e.message}"
            Timber.tag("RouteListViewModel").e(errorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.instance.logError(errorMessage, "RouteListViewModel")
            }
        }
    }
    // Returned the same way whether tracking was skipped, succeeded or failed.
    return Triple(search, folder, timestamp)
}
