/*
 * Runs a suspending block inside a newly started Firebase trace and passes it a PerformanceTrace
 * wrapper for attributes and metrics.
 */
package com.alsatra.wellsitenavigatorusa.logging.tracing

import com.google.firebase.perf.FirebasePerformance

class WellsitePerformanceTracing(
    val firebasePerformance: FirebasePerformance
) {

    suspend inline fun <T> traceSuspend(name: String, block: suspend (PerformanceTrace) -> T): T {
        val trace = firebasePerformance.newTrace(name)
        trace.start()

        try {
            return block(PerformanceTrace(trace))
        }finally {
            trace.stop()
        }

    }

}
