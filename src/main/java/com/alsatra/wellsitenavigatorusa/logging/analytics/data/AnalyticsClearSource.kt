/*
 * Maps each clear source to its lowercase analytics string.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsClearSource(val value: String) {
    BOTTOM_SHEET("bottom_sheet"),
    PILL("pill"),
}
