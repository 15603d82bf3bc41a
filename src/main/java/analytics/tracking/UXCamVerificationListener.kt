/*
 * UXCam calls one of these two methods after it checks the app key, and both log under the
 * WellsiteAnalytics tag.
 */
package analytics.tracking

import com.uxcam.OnVerificationListener
import logging.AppLog
import timber.log.Timber

/**
 * Logs whether UXCam accepted the app key.
 */
class UXCamVerificationListener : OnVerificationListener {
    override fun onVerificationSuccess() {
        Timber.tag("WellsiteAnalytics").d("UXCam verification succeeded")
    }

    override fun onVerificationFailed(errorMessage: String) {
        val message = "UXCam verification failed: $errorMessage"
        Timber.tag("WellsiteAnalytics").e(message)
        // A failure also goes to Sentry, but only while AppLog.sentryEnabled is true.
        if (AppLog.sentryEnabled) {
            SentryManager.logError(message, "WellsiteAnalytics")
        }
    }
}
