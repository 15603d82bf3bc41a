/*
 * Maps each route's offline download state to its analytics string.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsRouteOfflineStatus(val value: String) {
    DOWNLOADED("downloaded"),
    NOT_DOWNLOADED("not_downloaded"),
    DOWNLOADING("downloading"),
    FAILED("failed"),
}
