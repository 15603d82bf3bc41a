package logging

/**
 * Which log sinks are on: Sentry, Crashlytics and UXCam, as Remote Config sets them at start.
 */
data class LoggingConfig(
    val sentryEnabled: Boolean,
    val crashlyticsEnabled: Boolean,
    val uxCamEnabled: Boolean,
)
