/*
 * Identifies whose events are sent; companyId may be absent.
 */
package com.alsatra.wellsitenavigatorusa.insights

data class InsightsDashboardAnalyticsInitialisationData(
    val userId: String,
    val companyId: String?
)
