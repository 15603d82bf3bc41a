package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import logging.AppLog
import timber.log.Timber
import analytics.tracking.SentryManager

/**
 * Uses toString() when the throwable has no message. Sentry receives the same text only when
 * enabled.
 */
internal fun logObserveRecordingSessionError(e: Throwable) {
    val message = e.message ?: e.toString()
    val tag = "ObserveDradeToUseCase"
    val errorMessage = "Error observing route recording: $message"
    Timber.tag(tag).a(errorMessage)
    if (AppLog.sentryEnabled) {
        SentryManager.instance.logError(errorMessage, tag)
    }
}
