package config

/**
 * Start-up settings of the app. [skipDefaultLayer] keeps the stored map layer as it is at start
 * instead of writing the wells layer.
 */
object AppConfig {
    const val skipDefaultLayer: Boolean = false

    // Errors go to Sentry only while Sentry reporting is on.
    val reportErrors: Boolean get() = logging.AppLog.sentryEnabled
}
