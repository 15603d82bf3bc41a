/*
 * Forwards each event to WellsiteInsights and always targets only the insights dashboard, never
 * the app's other analytics platforms.
 */
package analytics.tracking

import com.alsatra.wellsitenavigatorusa.insights.InsightEvents
import com.alsatra.wellsitenavigatorusa.insights.WellsiteInsights
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform

/**
 * Sends app events to the insights dashboard.
 */
object InsightTracker {
    fun logInsightEvent(wellsiteInsights: WellsiteInsights, event: InsightEvents) {
        wellsiteInsights.recordEvent(event, setOf(AnalyticsPlatform.INSIGHTS_DASHBOARD))
    }
}
