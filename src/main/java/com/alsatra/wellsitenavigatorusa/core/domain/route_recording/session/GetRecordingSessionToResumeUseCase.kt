/*
 * Looks up the incomplete DradeTo that the repository offers for resuming a recording session and
 * wraps it in AppResult. The query runs inside dispatcherProvider.runOnDefault; cancellation is
 * rethrown, and other exceptions become logged Failures.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import app.util.holder.AppResult
import java.util.concurrent.CancellationException
import logging.AppLog as AppLogger
import timber.log.Timber

class GetRecordingSessionToResumeUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                // The result is wrapped without inspection, so Success means only that the query
                // did not throw, and callers must judge the payload themselves.
                AppResult.Success(recordingSessionRepository.getInCompleteDradeTo())
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate to the caller
            throw e
        } catch (e: Exception) {
            val message = e.message?.let { "it=> ${it}" } ?: "Somethin went wrong"
            Timber.tag("DispatcherProvider").e(message)
            if (AppLogger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            AppResult.Failure(message)
        }
    }
}
