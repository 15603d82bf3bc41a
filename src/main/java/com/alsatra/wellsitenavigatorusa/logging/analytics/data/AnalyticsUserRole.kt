package com.alsatra.wellsitenavigatorusa.logging.analytics.data

/**
 * User roles reported with analytics events.
 */
enum class AnalyticsUserRole(val value: String) {
    /**
     * value holds the reported string; renaming a constant leaves it unchanged.
     */
    ADMIN("admin"),
    DRIVER("driver"),
}
