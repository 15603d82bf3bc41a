/*
 * Requests a share link for a route. On success it reports an analytics share event, closes the
 * options sheet and sends an effect carrying the link. On failure it only logs the message to
 * Timber and, when enabled, to Sentry.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsShareMethod
import logging.AppLog
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult.Success
import timber.log.Timber
import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager

internal class ShareRouteRequest(
    private val route: RouteSummary,
    private val viewModel: RouteListViewModel
) {
    suspend fun invoke() {
        // Routes without a remote id return at once, with no effect and no log.
        val routeId = route.remoteId ?: return
        when (val result = viewModel.shareRouteUseCase(routeId.toInt())) {
            is Success<*> -> {
                // The success value is cast without a check, so anything other than a String
                // throws here, outside the try block below.
                val shareUrl = result.value as String
                // Only the analytics work is inside the try, so a tracking error is logged and the
                // sheet is still hidden and the share dialog still shown.
                try {
                    val analyticsRouteId = RouteListViewModel.routeIdOf(route)
                    val analyticsRouteType = RouteListViewModel.toRouteType(route)
                    val analyticsShareMethod = AnalyticsShareMethod.BRANCH
                    val analyticsMeta = mapOf(
                        "route_id" to analyticsRouteId,
                        "route_type" to analyticsRouteType.value,
                        "share_method" to analyticsShareMethod.value
                    )
                    // The share event goes only to these three platforms.
                    val platforms = setOf(
                        AnalyticsPlatform.APPSFLYER,
                        AnalyticsPlatform.UXCAM,
                        AnalyticsPlatform.FIREBASE_ANALYTICS
                    )
                    AnalyticsTracker.trackEvent(
                        event = AnalyticsEvent.ROUTE_ACTION_SHARE,
                        payload = analyticsMeta,
                        platforms = platforms
                    )
                } catch (error: Exception) {
                    val formattedError = "Error tracking route action share: ${error.message}"
                    Timber.tag("RouteListViewModel").e(
                        message = formattedError
                    )
                    if (AppLog.sentryEnabled) {
                        SentryManager.instance.logError(
                            message = formattedError,
                            tag = "RouteListViewModel"
                        )
                    }
                }
                // The options sheet is hidden before the share effect is sent.
                viewModel.hideOptionsBottomSheet()
                viewModel.sendEffect(ShowShareDialog2(shareUrl))
            }
            is Failure -> {
                // The failure path changes no state and sends no effect, so the options sheet
                // stays open.
                val rawError = "shareRouteWithoutID: Failed to generate share link: ${result.message}"
                Timber.tag("RouteListViewModel").e(
                    message = rawError
                )
                if (AppLog.sentryEnabled) {
                    SentryManager.instance.logError(
                        message = rawError,
                        tag = "RouteListViewModel"
                    )
                }
            }
        }
    }
}
