package logging

import analytics.tracking.SentryManager
import timber.log.Timber

/**
 * Logs a caught exception under a tag, and reports it to Sentry while Sentry logging is on.
 */
object ExceptionLogger {
    fun log(tag: String, throwable: Throwable) {
        Timber.tag(tag).e(throwable)
        if (AppLog.sentryEnabled) {
            SentryManager.captureException(throwable, mapOf("tag" to tag))
        }
    }
}
