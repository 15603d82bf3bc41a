/*
 * Loads the list of states from the repository using the stored access token, doing the work on
 * the default dispatcher. If the token is empty, it returns a failure before the repository is
 * called. Any other exception is logged to Timber, and to Sentry when enabled, then returned as a
 * failure with a "Fetch States failed" prefix. Callers therefore get an AppResult instead of a
 * thrown error, except on cancellation.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.state

import analytics.tracking.SentryManager
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import com.alsatra.wellsitenavigatorusa.data.repositories.StateRepositoryImpl
import logging.AppLog
import java.util.concurrent.CancellationException
import timber.log.Timber

class FetchStateUseCase(
    private val repository: StateRepositoryImpl,
    private val sharedPreference: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val token = sharedPreference.getAccessToken()

                if (token.isEmpty()) {
                    return@runOnDefault AppResult.Failure("Access token is empty")
                }
                repository.getStates(token)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates; on the JVM the coroutines
            // cancellation type is this same class.
            throw e

        }
        catch (e: Exception) {
            val errorString = "Fetch States failed: ${e.localizedMessage}"
            Timber.tag("DispatcherProvider").e(errorString)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(
                    message = errorString,
                    tag = "DispatcherProvider"
                )
            }
            AppResult.Failure(errorString)
        }
    }
}
