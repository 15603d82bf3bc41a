/*
 * Exposes the stored recording session as a flow whose upstream runs on the default dispatcher.
 * Any upstream failure becomes a single null emission, after which the flow completes. A helper
 * logs observation errors to Timber, and also to Sentry under the same tag when the Sentry flag is
 * set.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import logging.AppLog
import timber.log.Timber
import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import app.dradeto.serialization.RecordingSession

internal fun logObserveRecordingSessionError(e: Throwable) {
    // Falls back to toString when the exception has no message.
    val message = e.message ?: e.toString()
    val tag = "ObserveDradeToUseCase"
    val errorMessage = "Error observing route recording: $message"
    Timber.tag(tag).e(errorMessage)
    if (AppLog.sentryEnabled) {
        SentryManager.logError(errorMessage, tag)
    }
}

class ObserveRecordingSessionUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    //region - Public Methods
    operator fun invoke(): Flow<RecordingSession?> {
        // catch comes after flowOn, so it also sees errors raised on the default dispatcher.
        return recordingSessionRepository.observeRecordingSession()
            .flowOn(dispatcherProvider.defaultDispatcher)
            .catch { emit(null) }
    }
    //endregion
}
