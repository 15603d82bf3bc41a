/*
 * Runs a ClearLocalRouteRecordingsCatching task, built from this use case, on the default
 * dispatcher and returns its AppResult. Cancellation is rethrown. Any other exception becomes an
 * AppResult.Failure that is logged and, optionally, reported to Sentry.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import app.util.holder.AppResult
import java.util.concurrent.CancellationException
import logging.AppLog
import timber.log.Timber

class ClearLocalRouteRecordingsUseCase(
    private val dradeToRepository: DradeToCallback,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(): AppResult {
        return try {
            dispatcherProvider.runOnDefault(
                task = ClearLocalRouteRecordingsCatching(this@ClearLocalRouteRecordingsUseCase),
            )
        } catch (error: CancellationException) {
            // This is rethrown before the generic catch so that coroutine cancellation keeps
            // propagating instead of being turned into a Failure.
            throw error
        } catch (error: Exception) {
            // The same message string goes to the log, to Sentry when AppLog.sentryEnabled is
            // true, and into the returned Failure.
            val errorMessage = com.mapbox.maps.extension.style.sources.a_2.q(error, "DispatcherProvider", "tag", "message")
            Timber.Forest.g("DispatcherProvider")
            Timber.Forest.a(errorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.instance.logError(errorMessage, "DispatcherProvider")
            }
            AppResult.Failure(errorMessage)
        }
    }
}
