/*
 * Maps company or recorded route kinds to analytics strings.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsRouteType(val value: String) {
    COMPANY("company"),
    RECORDED("recorded"),
}
