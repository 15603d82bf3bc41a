package analytics.tracking

import app.analytics.config.SentryConfig
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryAttributes
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryLogLevel
import io.sentry.logger.SentryLogParameters
import io.sentry.protocol.User

/**
 * Centralized Sentry manager that contains all the core logic
 * for both error tracking and logging functionality.
 */
object SentryManager {
    // The object itself, for the callers that read it as SentryManager.instance.
    val instance: SentryManager get() = this

    /**
     * Logging stays off until this is set true; captureException and setUserContext ignore it.
     */
    var enabled: Boolean = false
    /**
     * Nothing in this object reads this flag; log() checks only enabled.
     */
    var sentryEnabled: Boolean = true
    var crashReportingEnabled: Boolean = false
    var sampleRate: Double = 1.0
    var minLogLevel: SentryLogLevel = SentryLogLevel.DEBUG

    /**
     * Logs a message to Sentry with structured information.
     * If Sentry is not enabled, this method does nothing.
     * Handles sampling to reduce log volume.
     *
     * @param message The message to be sent to Sentry.
     * @param level The log level to be sent to Sentry.
     * @param tag The tag to be added as the "tag" attribute of the log event.
     * @param data Additional structured data to be added to the log.
     */
    fun log(
        message: String,
        level: SentryLogLevel,
        tag: String? = null,
        data: Map<String, Any> = emptyMap()
    ) {
        if (!enabled) return
        // This relies on enum declaration order. With the default DEBUG minimum, TRACE and
        // anything else declared before DEBUG is dropped.
        if (level.ordinal < minLogLevel.ordinal) return

        // Always log errors and fatals regardless of sampling
        val shouldLog = when (level) {
            // Errors and fatals skip the sampling roll but still need enabled and the minimum
            // level to pass.
            SentryLogLevel.ERROR, SentryLogLevel.FATAL -> true
            else -> Math.random() <= sampleRate
        }

        // Math.random() returns a value in [0, 1). A rate of 0.25 keeps about one in four
        // messages, 1.0 keeps all, and 0.0 keeps almost none.
        if (!shouldLog) return

        try {
            // The caller's map is copied, so adding the tag never changes the data the caller
            // passed in.
            val attributes = mutableMapOf<String, Any>()
            attributes.putAll(data)

            // Add tag if provided
            tag?.let { attributes["tag"] = it }

            // A data entry keyed "tag" is overwritten when a tag is given.
            Sentry.getCurrentScopes().logger().log(level, SentryLogParameters.create(SentryAttributes.fromMap(attributes)), message)
        } catch (e: Exception) {
            // Silently fail to prevent crashes from logging errors
        }
    }

    /**
     * Logs an error message to Sentry.
     * Convenience method for error level logs.
     */
    fun logError(message: String, tag: String? = null, data: Map<String, Any> = emptyMap()) {
        // This still returns early when enabled is false or the minimum level is above ERROR.
        log(message, SentryLogLevel.ERROR, tag, data)
    }

    /** The same error log, under the name the use cases call. */
    fun captureMessage(message: String, tag: String? = null) = logError(message, tag)

    /**
     * Adds a breadcrumb with the message, category, level and data given; it travels with the
     * next event sent.
     */
    fun addBreadcrumb(message: String, category: String, level: SentryLevel, data: Map<String, Any>) {
        try {
            val breadcrumb = Breadcrumb().apply {
                this.message = message
                this.category = category
                this.level = level
                data.forEach { (key, value) -> setData(key, value) }
            }
            Sentry.addBreadcrumb(breadcrumb)
        } catch (e: Exception) {
            // Silently fail to prevent crashes from logging errors
        }
    }

    /**
     * Captures an exception to Sentry with context.
     *
     * @param throwable The exception to capture.
     * @param tags Additional tags to be added to the exception.
     */
    fun captureException(throwable: Throwable, tags: Map<String, String> = emptyMap()) {
        try {
            val event = SentryEvent(throwable)
            // Caller tags are set before cause_type, so a caller tag named cause_type is replaced
            // when the throwable has a cause.
            tags.forEach { (key, value) ->
                event.setTag(key, value)
            }

            // Add additional context
            throwable.cause?.let { cause ->
                event.setTag("cause_type", cause::class.simpleName ?: "Unknown")
            }

            Sentry.getCurrentScopes().captureEvent(event, Hint())
        } catch (e: Exception) {
            // This fallback goes through log(), so it is dropped while enabled is false.
            logError("Failed to capture exception: ${e.message}", "SentryManager")
        }
    }

    /**
     * Sets the user ID, email and username for Sentry,
     * plus the company tags when given.
     *
     * @param userId The user ID to set.
     * @param email The user email to set.
     */
    fun setUserContext(
        userId: String? = null,
        email: String? = null,
        username: String? = null,
        companyId: String? = null,
        companyName: String? = null
    ) {
        try {
            // Null arguments leave their fields unset rather than clearing them.
            val user = User().apply {
                userId?.let { id = it }
                email?.let { this.email = it }
                username?.let { this.username = it }
            }
            // This replaces any user that was set before.
            Sentry.setUser(user)

            // Null company values send nothing, so earlier company tags stay in place.
            companyId?.let { Sentry.setTag("company_id", it) }
            companyName?.let { Sentry.setTag("company_name", it) }

            // This debug line includes the email and username in its text.
            log(
                "User context set: userId=$userId, email=$email, username=$username",
                SentryLogLevel.DEBUG,
                "SentryManager",
                emptyMap()
            )
        } catch (e: Exception) {
            logError("Failed to set user context: ${e.message}", "SentryManager")
        }
    }

    /**
     * Sets up default Sentry tags for the application.
     *
     * @param config The Sentry configuration containing app info.
     */
    internal fun setDefaultTags(config: SentryConfig) {
        try {
            // Each tag is set in order, so if one call throws, the tags after it are not set.
            Sentry.setTag("app_name", config.applicationId)
            Sentry.setTag("version_name", config.versionName)
            Sentry.setTag("version_code", config.versionCode.toString())
            Sentry.setTag("build_type", config.buildType)
            Sentry.setTag("flavor", config.flavor)
        } catch (e: Exception) {
            logError("Failed to setup default tags: ${e.message}", "SentryManager")
        }
    }
}
