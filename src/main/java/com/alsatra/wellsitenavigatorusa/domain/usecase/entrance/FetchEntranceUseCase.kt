/*
 * Loads entrances from the repository on the default dispatcher, using the stored access token.
 * Any exception other than cancellation is logged to Timber, and to Sentry when enabled, and
 * returned as a Failure with its message.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.entrance

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import analytics.tracking.SentryManager
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult as ValueHolder
import java.util.concurrent.CancellationException
import logging.AppLog
import timber.log.Timber

class FetchEntranceUseCase(
    private val repository: EntranceRepositoryImpl,
    private val sharedPreference: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(): ValueHolder<*> = try {
        dispatcherProvider.runOnDefault {
            val token = sharedPreference.getAccessToken()
            // An empty token returns a Failure before the repository is called;
            // return@runOnDefault exits only the lambda, so that Failure becomes the result of
            // invoke.
            if (token.isEmpty()) return@runOnDefault Failure("Access token is empty")
            repository.getEntrances(token)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the broad Exception catch below does not swallow it and
        // break coroutine cancellation.
        throw e
    } catch (e: Exception) {
        // A null exception message becomes an empty string for both the logs and the returned
        // Failure.
        val message = e.message ?: ""
        // Tag and log the error message
        Timber.tag("DispatcherProvider")
        Timber.e(message)
        if (AppLog.sentryEnabled) {
            SentryManager.logError(message, "DispatcherProvider")
        }
        Failure(message)
    }
}
