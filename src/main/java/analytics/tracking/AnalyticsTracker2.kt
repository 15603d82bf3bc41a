/*
 * Sends analytics events to UXCam, AppsFlyer and Firebase Analytics, and errors to Sentry,
 * Crashlytics and UXCam. logEvent and logEventWithData cast the event to AnalyticsEvent and pass
 * it to trackEvent, which sends it only to the platforms in the given set. AppsFlyer needs the
 * shared contextProvider to be set first; otherwise the event is dropped and an error is logged.
 * trackEvent catches its own failures, logs them with Timber and reports them through
 * SentryManager.logError when AppLog.sentryEnabled is true.
 */
package analytics.tracking

import android.os.Bundle
import analytics2.AnalyticsProvider
import logging.AppLog
import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.uxcam.UXCam
import timber.log.Timber

object AnalyticsTracker2 : AnalyticsTracker {
    /**
     * Holds the Android Context that AppsFlyer needs. It stays null until a caller assigns it, and
     * while it is null every AppsFlyer event is skipped with an error log.
     */
    var contextProvider: AnalyticsContextProvider? = null

    val instance: AnalyticsTracker2 get() = this

    /**
     * This overload carries no data, so trackEvent gets an empty map.
     */
    override fun logEvent(event: Enum<*>, platforms: Set<AnalyticsPlatform>) {
        trackEvent(event as AnalyticsEvent, emptyMap(), platforms)
    }

    override fun logEventWithData(event: Any, data: Map<String, Any>, platforms: Set<AnalyticsPlatform>) {
        trackEvent(event as AnalyticsEvent, data, platforms)
    }

    override fun getSupportedPlatforms(): Set<AnalyticsPlatform> {
        return setOf(
            AnalyticsPlatform.APPSFLYER,
            AnalyticsPlatform.UXCAM,
            AnalyticsPlatform.FIREBASE_ANALYTICS
        )
    }

    /**
     * Tracks an analytics event with the specified data and platforms.
     *
     * @param event The analytics event to track.
     * @param data Additional data to be sent with the event.
     * @param platforms The platforms to send the event to.
     */
    override fun trackEvent(
        event: AnalyticsEvent,
        data: Map<String, Any>,
        platforms: Set<AnalyticsPlatform>
    ) {
        // One try covers all three platforms in order, so an exception from UXCam or AppsFlyer
        // skips the platforms after it and the summary log.
        try {
            // Track to UXCam
            if (AnalyticsPlatform.UXCAM in platforms) {
                UXCam.logEvent(event.name, data)
                Timber.tag("UXCam").d("Successfully logged UXCam event: $event")
            }

            // Track to AppsFlyer
            if (
                AnalyticsPlatform.APPSFLYER in platforms) {
                val appsFlyer = AppsFlyerLib.getInstance()
                val context = contextProvider?.getContext()
                if (context != null) {
                    appsFlyer.logEvent(context, event.name, data)
                    Timber.tag("AppsFlyer").d("Successfully logged AppsFlyer event: $event")
                } else {
                    val errorMsg = "Cannot send event to AppsFlyer: Context provider not initialized"
                    Timber.tag("WellsiteAnalytics").e(errorMsg)
                    if (AppLog.sentryEnabled) {
                        SentryManager.logError(errorMsg, "WellsiteAnalytics")
                    }
                }
            }

            // Track to Firebase Analytics
            if (AnalyticsPlatform.FIREBASE_ANALYTICS in platforms) {
                val firebaseAnalytics = AnalyticsProvider.getAnalytics()
                val bundle = Bundle()
                // Doubles and Longs keep their type; every other value is stored as its string, so
                // an Int 5 becomes "5" and a Boolean true becomes "true".
                data.forEach { (key, value) ->
                    when (value) {
                        is Double -> bundle.putDouble(key, value)
                        is Long -> bundle.putLong(key, value)
                        else -> bundle.putString(key, value.toString())
                    }
                }
                firebaseAnalytics.logEvent(event.name, bundle)
                Timber.tag("Firebase").d("Successfully logged Firebase event: $event")
            }

            Timber.tag("WellsiteAnalytics").d("Event recorded: $event on platforms: $platforms")
        } catch (e: Exception) {
            val errorMessage = "Failed to record event: $event with data: $data. Error: ${e.message}"
            Timber.tag("WellsiteAnalytics").e(errorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(errorMessage, "WellsiteAnalytics")
            }
        }
    }

    /**
     * Sends the throwable to Sentry, then to Crashlytics, then to UXCam. Only the Sentry call is
     * guarded, so a failure there is logged and the other two still run.
     */
    fun trackError(throwable: Throwable, message: String? = null, tags: Map<String, String> = emptyMap()) {
        try {
            // Use centralized SentryManager for error tracking
            SentryManager.captureException(throwable, tags)
        } catch (e: Exception) {
            val errorMessage = "Failed to track error: ${e.message}"
            Timber.tag("SentryAnalytics").e(errorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(errorMessage, "SentryAnalytics")
            }
        }
        // Copies tags into a new map, so the caller's map is unchanged, and adds message under
        // "context", replacing any tag with that name. Only Crashlytics receives the message.
        FirebaseCrashlytics.getInstance().recordException(
            throwable,
            CustomKeysAndValues.Builder().also { builder ->
                tags.toMutableMap().apply { message?.let { this["context"] = it } }
                    .forEach { (key, value) -> builder.putString(key, value) }
            }.build()
        )
        // UXCam - report exception event
        UXCam.reportExceptionEvent(throwable, tags)
    }

}
