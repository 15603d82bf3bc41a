/*
 * Draws two random sampling values in [0.0, 1.0) and keeps them with a configuration object and
 * two MetricTrace handlers labelled "Trace" and "Network". The first constructor draws both values
 * and checks their range. It then builds both handlers from the same session context, the same a_2
 * instance and the same configuration, and finally passes the context to j_2.a. The second
 * constructor takes every value directly. The companion check reports whether a session list's
 * first entry asks for gauges and system events.
 */
package app.dispatch

import app.metrics.SessionInfo
import app.session.SessionContext

import android.content.Context

import com.google.firebase.perf.util.j_2
import com.google.firebase.perf.v1.SessionVerbosity
import com.google.protobuf.Z_2

import java.util.Random

open class SessionSampler {
    val samplingBucket: Double
    val fragmentSamplingBucket: Double
    val config: Any
    var traceHandler: Any? = null
    var networkHandler: Any? = null

    constructor(context: Context, sessionCtx: SessionContext) {
        val clock = com.google.firebase.perf.util.a_2()
        val bucket = Random().nextDouble()
        val fragBucket = Random().nextDouble()
        val cfg = com.google.firebase.perf.config.a_2.e()

        // The main bucket is checked first, so its message is the one thrown when both values are
        // out of range.
        if (0.0 <= bucket && bucket < 1.0) {
            if (0.0 <= fragBucket && fragBucket < 1.0) {
                samplingBucket = bucket
                fragmentSamplingBucket = fragBucket
                config = cfg

                // Both handlers share the one clock object and config instance, differing only in
                // their label.
                traceHandler = MetricTrace(sessionCtx, clock, config as com.google.firebase.perf.config.a_2, "Trace")
                networkHandler = MetricTrace(sessionCtx, clock, config as com.google.firebase.perf.config.a_2, "Network")

                j_2.a(context)
            } else {
                throw IllegalArgumentException("Fragment sampling bucket ID should be in range [0.0, 1.0).")
            }
        } else {
            throw IllegalArgumentException("Sampling bucket ID should be in range [0.0, 1.0).")
        }
    }

    /**
     * Stores the bucket values as given, without the range checks of the other constructor, and
     * puts the three strings into the config and handler fields.
     */
    constructor(
        id: String,
        name: String,
        samplingBucket: Double,
        fragmentSamplingBucket: Double,
        color: String
    ) {
        this.config = id
        this.traceHandler = name
        this.samplingBucket = samplingBucket
        this.fragmentSamplingBucket = fragmentSamplingBucket
        this.networkHandler = color
    }

    companion object {
        @JvmStatic
        fun hasGaugeSession(sessions: Z_2<*>): Boolean {
            return sessions.size > 0 &&
                    (sessions[0] as SessionInfo).verbosityCount() > 0 &&
                    (sessions[0] as SessionInfo).verbosity() ==
                    SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS
        }
    }
}
