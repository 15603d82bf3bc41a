/*
 * Fetches the user's profile by reading the stored access token on the default dispatcher and
 * passing it to the repository's profile call, whose result is returned unchanged. An empty token
 * yields a Failure without calling the repository. Any exception other than cancellation is logged
 * to Timber, and to Sentry when enabled, then returned as a Failure, so callers get an AppResult
 * instead of a throw.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.auth.profile

import analytics.tracking.SentryManager
import logging.AppLog
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.AccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import java.util.concurrent.CancellationException
import timber.log.Timber

class FetchProfileUseCase(
    private val repository: AccountRepositoryImpl,
    private val sharedPreference: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend fun invoke(): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val token = sharedPreference.getAccessToken()
                if (token.isEmpty()) {
                    return@runOnDefault AppResult.Failure("Access token is empty")
                }
                repository.profile(token)
            }
        } catch (e: CancellationException) {
            // Let cancellation propagate
            throw e
        } catch (e: Exception) {
            // For an exception whose localized message is "timeout", the text is "Fetch Profile
            // Error: timeout", used alike in the log and the Failure.
            val error = "Fetch Profile Error: ${e.localizedMessage}"
            Timber.tag("DispatcherProvider").d(error)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(error, "DispatcherProvider")
            }
            AppResult.Failure(error)
        }
    }
}
