package com.alsatra.wellsitenavigatorusa.logging.analytics.data

/**
 * External analytics and monitoring services that events can be sent to.
 */
enum class AnalyticsPlatform {
    /** UXCam integration. */
    UXCAM,
    /** AppsFlyer attribution. */
    APPSFLYER,
    /** Firebase Analytics. */
    FIREBASE_ANALYTICS,
    /** Insights dashboard. */
    INSIGHTS_DASHBOARD,
}
