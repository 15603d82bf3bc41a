/*
 * Forwards error-level Timber entries to Crashlytics and to Sentry, each gated by a flag on the
 * supplied LoggingConfig that is read on every call, so toggling the config changes behaviour
 * without replanting the tree. Crashlytics gets one prefixed text line, while Sentry gets a
 * breadcrumb carrying the tag and priority label as data.
 */
package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import analytics.tracking.SentryManager

class CrashlyticsSentryTree(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val config: LoggingConfig
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // ERROR, ASSERT and any priority outside the Log constants continue past this check.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO || priority == Log.WARN) {
            return // Skip logging for verbose, debug, info, and warn priorities
        }
        val priorityString = when (priority) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "UNKNOWN"
        }
        // For example, Log.ERROR with "disk full" gives "[ERROR]: disk full"; the tag is not
        // included.
        val logMessage = "[$priorityString]: $message"

        // Log to Crashlytics if enabled
        if (config.crashlyticsEnabled) {
            firebaseCrashlytics.log(logMessage)
        }

        // Add a Sentry breadcrumb if enabled
        if (config.sentryEnabled) {
            // An unrecognised priority that got past the filter is sent as INFO.
            val sentryLevel = when (priority) {
                Log.ERROR -> io.sentry.SentryLevel.ERROR
                Log.ASSERT -> io.sentry.SentryLevel.FATAL
                else -> io.sentry.SentryLevel.INFO
            }
            // The breadcrumb takes the unprefixed message; the priority label goes in its data
            // instead.
            SentryManager.instance.addBreadcrumb(
                message = message,
                category = "timber_log",
                level = sentryLevel,
                data = buildMap {
                    // A null tag is left out of the data map.
                    if (tag != null) {
                        put("tag", tag)
                    }
                    put("priority", priorityString)
                }
            )
        }
    }
}
