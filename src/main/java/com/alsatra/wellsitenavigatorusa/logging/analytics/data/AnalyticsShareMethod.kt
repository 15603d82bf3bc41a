/*
 * Maps each route share channel to its analytics string.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsShareMethod(val value: String) {
    BRANCH("branch"),
    CHAT("chat"),
}
