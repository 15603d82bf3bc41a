/*
 * Deletes recording session data by calling the DAO held on the repository directly, not a
 * repository method, and wraps the outcome in AppResult. Cancellation is rethrown; other
 * exceptions are logged to Timber, optionally to Sentry, and returned as Failure.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import app.util.holder.AppResult
import java.util.concurrent.CancellationException
import logging.AppLog as AppLogger
import timber.log.Timber

class DeleteRecordingSessionUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                // The call takes no session id, so nothing here limits the delete to a single
                // session.
                recordingSessionRepository.recordingSessionDao.deleteAllRecordingSessionDataQueryDispatcher()
                AppResult.Success(Unit)
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate to the caller
            throw e
        } catch (e: Exception) {
            // A null message falls back to the fixed text, so the Failure always holds a string.
            val message = e.message?.let { "it=> ${it}" } ?: "Somethin went wrong"
            Timber.tag("DispatcherProvider").e(message)
            if (AppLogger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            AppResult.Failure(message)
        }
    }
}
