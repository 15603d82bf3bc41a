/*
 * Gathers Sentry SDK settings into one immutable value. The sample rates, tracing, failed-request
 * capture, logs switch, log sample rate and log-level string have no defaults, so every caller
 * must supply them. Identity, session, ANR, NDK, breadcrumb and shutdown settings fall back to
 * fixed defaults.
 */
package app.analytics.config

import io.sentry.SentryLevel
import io.sentry.SentryLogLevel

/**
 * minLogLevel is a SentryLevel, minLogsLevel is a SentryLogLevel and minLogLevelString is a plain
 * string, and nothing here keeps the three consistent.
 */
internal data class SentryConfig(
    val dsn: String = "https://examplePublicKey@o0.ingest.us.sentry.io/0",
    val applicationId: String = "com.alsatra.wellsitenavigatorusa",
    val versionName: String = "6.6.6",
    val versionCode: Int = 460,
    val environment: String = "production",
    val sampleRate: Double,
    val tracesSampleRate: Double,
    val profilesSampleRate: Double,
    val captureFailedRequests: Boolean,
    val manuallyCaptureFailedRequests: Boolean,
    val isDebug: Boolean = false,
    val buildType: String = "release",
    val flavor: String = "production",
    val enableAutoSessionTracking: Boolean = true,
    val sessionTrackingIntervalMillis: Long = 30000L,
    val enableTracing: Boolean,
    val maxBreadcrumbs: Int = 100,
    val enableAnr: Boolean = true,
    val anrTimeoutIntervalMillis: Long = 5000L,
    val enableNdk: Boolean = true,
    val enableScopeSync: Boolean = true,
    val shutdownTimeoutMillis: Long = 2000L,
    val enableLogs: Boolean,
    val minLogLevel: SentryLevel = SentryLevel.WARNING,
    val minLogsLevel: SentryLogLevel = SentryLogLevel.WARN,
    val logSampleRate: Double,
    val minLogLevelString: String
)
