/*
 * Maps each database operation kind to its analytics string.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsDatabaseOperationType(val value: String) {
    INSERT("insert"),
    UPDATE("update"),
    DELETE("delete"),
    QUERY("query"),
}
