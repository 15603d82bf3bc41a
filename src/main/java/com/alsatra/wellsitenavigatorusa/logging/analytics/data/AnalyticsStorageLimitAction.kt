/*
 * Maps each response to a storage limit to its analytics string.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsStorageLimitAction(val value: String) {
    EVICT_LRU("evict_lru"),
    DOWNLOAD_CANCELLED("download_cancelled"),
    USER_NOTIFIED("user_notified"),
}
