/*
 * Maps each download failure cause to its analytics string.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsDownloadFailureReason(val value: String) {
    NETWORK("network"),
    STORAGE("storage"),
    API_ERROR("api_error"),
}
