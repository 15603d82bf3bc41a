/*
 * Fetches the user's feature data from the repository on the default dispatcher, using the stored
 * access token. An empty token ends the call with a Failure and no repository request.
 * Cancellation is rethrown. Any other exception is logged to Timber, and to Sentry when it is
 * enabled, then returned as a Failure.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.userFeature

import analytics.tracking.SentryManager
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import com.alsatra.wellsitenavigatorusa.data.repositories.UserFeatureRepositoryImpl
import logging.AppLog
import java.util.concurrent.CancellationException
import javax.inject.Inject
import timber.log.Timber

class FetchUserFeatureUseCase @Inject constructor(
    private val repository: UserFeatureRepositoryImpl,
    private val sharedPreference: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider

) {
    suspend operator fun invoke(): AppResult<*> {

        return try {
            dispatcherProvider.runOnDefault {
                val token = sharedPreference.getAccessToken()
                // The labelled return makes this Failure the result of runOnDefault, so the
                // repository is skipped.
                if (token.isEmpty()) {
                    return@runOnDefault AppResult.Failure(message = "Access token is empty")
                }

                repository.userFeatures(token = token)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating instead of being turned
            // into a Failure result.
            throw e
        }catch (e: Exception) {
            Timber.tag("DispatcherProvider").e("Fetch Feature failed: ${e.localizedMessage}")
            if (AppLog.sentryEnabled) SentryManager.logError(
                message = "Fetch Feature failed: ${e.localizedMessage}",
                tag = "DispatcherProvider"
            )
            AppResult.Failure(message = "Fetch Feature failed: ${e.localizedMessage}")
        }
    }
}
