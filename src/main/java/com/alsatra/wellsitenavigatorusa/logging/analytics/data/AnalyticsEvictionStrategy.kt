/*
 * Maps the eviction strategy to its analytics string; LRU is the only one.
 */
package com.alsatra.wellsitenavigatorusa.logging.analytics.data

enum class AnalyticsEvictionStrategy(val value: String) {
    LRU("lru"),
}
