/*
 * Saves a DradeToNote through the recording session repository, either adding it or updating it,
 * and reports the outcome as AppResult. The write runs inside dispatcherProvider.runOnDefault;
 * cancellation is rethrown, and any other exception becomes a Failure after logging.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import app.util.holder.AppResult
import java.util.concurrent.CancellationException
import logging.AppLog as AppLogger
import timber.log.Timber

class AddOrUpdateNoteForRecordingSessionUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(note : DradeToNote): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                recordingSessionRepository.addOrUpdateDradeToNote(note)
                // Success carries only Unit, and this line is reached only when
                // addOrUpdateDradeToNote returned without throwing.
                AppResult.Success(Unit)
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate to the caller
            throw e
        } catch (e: Exception) {
            val message = e.message?.let { "it=> ${it}" } ?: "Somethin went wrong"
            Timber.tag("DispatcherProvider").e(message)
            // Sentry reporting depends on the global AppLogger.sentryEnabled flag, while the
            // Timber line above logs on every failure.
            if (AppLogger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            AppResult.Failure(message)
        }
    }
}
