package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import logging.AppLog
import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager
import routelist.CompanyRouteListFilter
import routelist.model.RouteSummaryListContext
import routelist.RouteSummaryListQuery
import timber.log.Timber

/**
 * Builds the route list query for the selected tab and logs a search analytics event when the
 * search text is not blank.
 */
internal fun RouteListViewModel.routeListFlow2(
    search: String,
    routeListFilters: RouteListContext,
): RouteSummaryListQuery {
    // Track route search performed
    if (search.isNotBlank()) {
        try {
            val analyticsParams = mapOf(
                "search_text" to search,
                "filter_type" to routeListFilters.toFilterType().value,
                "connection_status" to currentState.isOffline.toConnectionStatus().value
            )
            val analyticsEvent = AnalyticsEvent.ROUTE_SEARCH_PERFORMED
            val platforms = setOf(AnalyticsPlatform.APPSFLYER, AnalyticsPlatform.UXCAM, AnalyticsPlatform.FIREBASE_ANALYTICS)
            AnalyticsTracker.trackEvent(analyticsEvent, analyticsParams, platforms)
        } catch (e: Exception) {
            val errorMessage = "Error tracking route search performed: ${e.message}"
            Timber.tag("RouteListViewModel").e(errorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.instance.logError(errorMessage, "RouteListViewModel")
            }
        }
    }
    val listContext = when (routeListFilters.selectedTab) {
        RouteCategoryTab.Company -> {
            val routeFilter = when (val filters = routeListFilters.companyRouteListFilter) {
                CompanyRouteListFilters.All -> CompanyRouteListFilter.AllRoutesFilter

                CompanyRouteListFilters.Offline -> CompanyRouteListFilter.OfflineRoutesFilter

                is CompanyRouteListFilters.Folder -> {
                    val folderId = filters.folder?.id
                        ?: throw IllegalArgumentException("Folder cannot be null when filtering by folder")
                    CompanyRouteListFilter.FolderRouteFilter(folderId = folderId)
                }
            }

            RouteSummaryListContext.CompanyRouteSummaryListContext(routeListFilter = routeFilter)
        }

        // Recorded routes ignore companyRouteListFilter entirely.
        RouteCategoryTab.Recorded -> RouteSummaryListContext.RecordedRouteSummaryListContext
    }
    // Blank search becomes null, so whitespace-only text such as "  " does not filter the list.
    return RouteSummaryListQuery(listContext, search.takeIf { it.isNotBlank() })
}
