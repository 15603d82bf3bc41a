/*
 * Sets each SentryAndroidOptions value straight from the matching SentryConfig field, with no
 * checks or defaults of its own, so Sentry gets whatever the config holds.
 */
package analytics

import app.analytics.config.SentryConfig
import io.sentry.android.core.SentryAndroidOptions

/**
 * Applies the app's [SentryConfig] to the options Sentry is started with.
 */
internal object SentryOptionsConfigurator {
    fun applyConfiguration(options: SentryAndroidOptions, config: SentryConfig) {
        options.dsn = config.dsn
        options.release = "${config.applicationId}@${config.versionName}+${config.versionCode}"
        options.environment = config.environment
        options.sampleRate = config.sampleRate
        // Traces and profiles are only sampled while tracing is on.
        options.tracesSampleRate = if (config.enableTracing) config.tracesSampleRate else null
        options.profilesSampleRate = if (config.enableTracing) config.profilesSampleRate else null
        options.isDebug = config.isDebug
        options.isEnableAutoSessionTracking = config.enableAutoSessionTracking
        options.sessionTrackingIntervalMillis = config.sessionTrackingIntervalMillis
        options.maxBreadcrumbs = config.maxBreadcrumbs
        options.isAnrEnabled = config.enableAnr
        options.anrTimeoutIntervalMillis = config.anrTimeoutIntervalMillis
        options.isEnableNdk = config.enableNdk
        options.shutdownTimeoutMillis = config.shutdownTimeoutMillis
        // Logging is switched through the nested logs options, not through a top-level flag.
        options.logs.isEnabled = config.enableLogs
    }
}
