/*
 * Bundles start-up inputs: enabled flags for Sentry, UXCam and Firebase, configs for the first
 * two, user data and appRunId.
 */
package app.analytics.config

internal data class WellsiteAnalyticsInitialisationData(
    val sentryEnabled: Boolean,
    val sentryConfig: SentryConfig,
    val uxCamEnabled: Boolean,
    val uxCamConfig: UXCamConfig,
    val firebaseEnabled: Boolean,
    val analyticsUserData: AnalyticsUserData,
    val appRunId: String
)
