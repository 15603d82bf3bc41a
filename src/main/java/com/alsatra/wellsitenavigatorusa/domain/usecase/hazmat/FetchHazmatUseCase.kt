/*
 * Fetches hazmat data on the default dispatcher by reading the stored access token and asking the
 * repository for hazmat only when that token is non-empty. An empty token yields a Failure without
 * a repository call. Any other exception is logged to Timber, and to Sentry when enabled, then
 * returned as a Failure carrying the exception text.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.hazmat

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.HazmatRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import java.util.concurrent.CancellationException
import logging.AppLog
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult as ValueHolder
import timber.log.Timber

class FetchHazmatUseCase(
    private val repository: HazmatRepositoryImpl,
    private val sharedPreference: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(): ValueHolder<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val accessToken = sharedPreference.getAccessToken()
                // An empty token short-circuits here, so the repository is not called without
                // credentials.
                if (accessToken.isNotEmpty()) {
                    repository.getHazmat(auth_token = accessToken)
                } else {
                    Failure("Access token is empty")
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val errorMessage = "Fetch Hazmat failed: ${e.localizedMessage}"
            // Tag the log entry, then write the message
            val tree = Timber.Forest
            tree.tag("DispatcherProvider")
            tree.e(errorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(errorMessage, "DispatcherProvider")
            }
            Failure(errorMessage)
        }
    }
}
