/*
 * Checks each emitted context for whether the location lies on one of the leg's step geometries.
 * It tests the current step first, then searches outward, alternating one step before and one step
 * after. The elapsed search time is recorded. Only when some step matches does it report to three
 * analytics platforms and then run the callback.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import analytics.tracking.AnalyticsTracker2
import com.mapbox.geojson.Point
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.TimeSource

/**
 * Collects context for detecting back on route. If the user is back on route, logs an analytics
 * event and invokes the callback.
 */
internal class BackOnRouteCollector(
    private val matcher: RouteMatcher,
    private val onBackOnRoute: OffRouteControllerFunction,
) : FlowCollector<BackOnRouteDetectionContext> {

    override suspend fun emit(ctx: BackOnRouteDetectionContext) {
        // The mark is taken before the point is built, so the reported duration covers the whole
        // search.
        val mark = TimeSource.Monotonic.markNow()
        val point = Point.fromLngLat(ctx.location.longitude, ctx.location.latitude)
        val steps = ctx.steps
        val stepIdx = ctx.stepIndex
        var found = false

        // The fallback branch runs when the current index is out of range or its step does not
        // match. On a match, let returns Unit, which is non-null, so run is skipped.
        steps.getOrNull(stepIdx)?.takeIf { matcher.matches(it, point) }?.let {
            found = true
        } ?: run {
            var lo = stepIdx - 1
            var hi = stepIdx + 1
            val n = steps.size

            // With five steps and stepIdx 2, steps are tested in the order 2, 1, 3, 0, 4. An
            // out-of-range stepIdx such as 7 still scans downward from 6, because getOrNull skips
            // the missing indices.
            while ((lo >= 0 || hi < n) && !found) {
                if (lo >= 0) {
                    steps.getOrNull(lo)?.takeIf { matcher.matches(it, point) }?.let {
                        found = true
                    }
                    lo -= 1
                }

                // The found check keeps a match at lo from also testing hi, so the earlier step
                // wins when both sides would match.
                if (!found && hi < n) {
                    steps.getOrNull(hi)?.takeIf { matcher.matches(it, point) }?.let {
                        found = true
                    }
                    hi += 1
                }
            }
        }

        // The duration is taken before tracking, so analytics time is not counted.
        val detectionDuration = mark.elapsedNow()

        if (found) {
            AnalyticsTracker2.trackEvent(
                event = AnalyticsEvent.USER_DETECTED_BACK_ON_ROUTE,
                data = mapOf(
                    "location" to "${ctx.location.latitude},${ctx.location.longitude}",
                    "step_index" to ctx.stepIndex,
                    "leg_index" to ctx.legIndex,
                    "detection_duration" to detectionDuration.toString(),
                ),
                platforms = setOf(
                    AnalyticsPlatform.APPSFLYER,
                    AnalyticsPlatform.UXCAM,
                    AnalyticsPlatform.FIREBASE_ANALYTICS,
                ),
            )
            // Runs only after the event is tracked. When no step matches, nothing is logged and
            // the callback is not called.
            onBackOnRoute()
        }
    }
}
