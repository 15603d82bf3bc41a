package logging

import io.sentry.SentryLogLevel
import timber.log.Timber
import analytics.tracking.SentryManager

object AppLog {

    // The object itself, for the callers that read it as AppLog.instance.
    val instance: AppLog get() = this

    var sentryEnabled: Boolean = false

    /** Whether this is a debug build; the build has no debug variant, so it stays false. */
    var isDebug: Boolean = false

    /**
     * Despite the debug level in Timber, Sentry receives this message through logError.
     */
    fun logDebug(tag: String, message: String) {
        Timber.tag(tag).d(message)

        if (sentryEnabled) {
            SentryManager.instance.logError(
                message = message,
                tag = tag
            )
        }
    }

    fun logInfo(tag: String, message: String) {
        var sanitizedMessage = message

        // Messages over 1000 characters are cut to 1000 plus a marker, e.g. 1500 characters become
        // 1000 + "... [truncated]".
        if (message.length > 1000) {
            sanitizedMessage = message.take(1000) + "... [truncated]"
        }

        Timber.tag(tag).i(sanitizedMessage)

        if (sentryEnabled) {
            SentryManager.log(
                message = sanitizedMessage,
                level = SentryLogLevel.INFO,
                tag = tag,
                data = mapOf()
            )
        }

    }

    /**
     * Unlike logInfo, the message is not truncated here.
     */
    fun logWarning(tag: String, message: String) {
        Timber.tag(tag).w(message)

        if (sentryEnabled) {
            SentryManager.log(
                message = message,
                level = SentryLogLevel.WARN,
                tag = tag,
                data = mapOf()
            )
        }
    }

    fun logError(tag: String, message: String) {
        Timber.tag(tag).e(message)

        if (sentryEnabled) {
            SentryManager.logError(message, tag)
        }
    }

    /** Logs at error level, with [throwable] when there is one. */
    fun log(tag: String, message: String, throwable: Throwable? = null) {
        Timber.tag(tag).e(throwable, message)

        if (sentryEnabled) {
            SentryManager.logError(message, tag)
        }
    }
}
