/*
 * Maps online or offline status to its analytics string.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsConnectionStatus(val value: String) {
    ONLINE("online"),
    OFFLINE("offline"),
}
