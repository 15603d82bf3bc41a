package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs

import analytics.tracking.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import kotlinx.coroutines.CoroutineScope

// Reports that the "unable to load route" dialog was shown
internal val trackUnableToLoadRouteDialog: suspend CoroutineScope.() -> Unit = {
    AnalyticsTracker.trackEvent(
        AnalyticsEvent.UNABLE_TO_LOAD_ROUTE_DIALOG,
        mapOf("dialog_type" to "unable_to_load_route"),
        setOf(AnalyticsPlatform.APPSFLYER, AnalyticsPlatform.UXCAM, AnalyticsPlatform.FIREBASE_ANALYTICS)
    )
}
