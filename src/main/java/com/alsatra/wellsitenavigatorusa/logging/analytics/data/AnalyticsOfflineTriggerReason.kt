/*
 * Maps each cause of going offline to its analytics string.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsOfflineTriggerReason(val value: String) {
    NETWORK_UNAVAILABLE("network_unavailable"),
    USER_PREFERENCE("user_preference"),
}
