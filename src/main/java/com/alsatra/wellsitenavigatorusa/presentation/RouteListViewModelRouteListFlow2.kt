/*
 * Builds the RouteSummaryListContext for a search string and the selected tab and filter.
 * Non-blank searches are first reported to analytics. The Company tab maps its filter to an all,
 * offline or folder filter wrapped in Company2, and the Recorded tab maps directly to
 * RecordedRouteListFilter. Analytics errors are caught and logged, but a folder filter without a
 * folder throws to the caller.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import logging.AppLog
import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager
import routelist.model.AllRoutesFilter
import routelist.model.Company2
import routelist.model.FolderRouteFilter
import routelist.model.OfflineRoutesFilter
import routelist.model.RecordedRouteListFilter
import routelist.model.RouteSummaryListContext
import timber.log.Timber

internal fun RouteListViewModel.routeListFlow2(
    search: String,
    routeListFilters: RouteListContext,
): RouteSummaryListContext {
    // Track route search performed
    if (search.isNotBlank()) {
        // Errors are only logged here, so a failing analytics call never stops the list context
        // from being built.
        try {
            val analyticsParams = mapOf(
                "search_text" to search,
                "filter_type" to RouteListViewModel.toFilterType(routeListFilters).value,
                "connection_status" to RouteListViewModel.toConnectionStatus(stateFlow.value.isOffline).value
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
    // Used as an expression with no else branch, so every tab value must be handled and a new tab
    // needs its own branch.
    val listContext = when (routeListFilters.selectedTab) {
        RouteCategoryTab.Company -> {
            val routeFilter = when (val filters = routeListFilters.companyRouteListFilter) {
                CompanyRouteListFilters.All -> AllRoutesFilter

                CompanyRouteListFilters.Offline -> OfflineRoutesFilter

                is CompanyRouteListFilters.Folder -> {
                    // For example, CompanyRouteListFilters.Folder with folder = null throws
                    // IllegalArgumentException here. Nothing in this function catches it.
                    val folderId = filters.folder?.id
                        ?: throw IllegalArgumentException("Folder cannot be null when filtering by folder")
                    FolderRouteFilter(folderId = folderId)
                }
            }

            Company2(filter = routeFilter)
        }

        RouteCategoryTab.Recorded -> RecordedRouteListFilter
    }
    // A blank search such as "   " becomes null, so whitespace-only queries are passed on as no
    // search at all.
    return RouteSummaryListContext(listContext, search.takeIf { it.isNotBlank() })
}
