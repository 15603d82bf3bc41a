/*
 * Fetches the custom markers for the stored access token on the default dispatcher. The repository
 * result is returned unchanged. An empty token gives a Failure without any call to the repository.
 * Cancellation is rethrown, and any other exception is logged and returned as a Failure whose
 * message carries the exception's localized text.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.customMarker

import analytics.tracking.SentryManager
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult as ValueHolder
import logging.AppLog
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * use case for call get marker api.
 */

public class FetchCustomMarkerUseCase(
    private val repository: CustomMarkerRepository,
    private val sharedPreference: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    public suspend operator fun invoke(): ValueHolder<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val accessToken = sharedPreference.getAccessToken()
                // The token is checked before the repository is called, so getCustomMarkers never
                // receives an empty token.
                when (accessToken.isEmpty()) {
                    true -> {
                        Failure("Access token is empty")
                    }
                    false -> {
                        val apiResponse = repository.getCustomMarkers(token = accessToken)
                        // Whatever getCustomMarkers returns, success or failure, becomes the value
                        // of invoke.
                        apiResponse
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e:Exception) {
            // If localizedMessage is null, the Kotlin string template writes "null", so the text
            // ends in "Fetch Marker failed: null".
            val fullMessage = "Fetch Marker failed: ${e.localizedMessage}"
            // Log locally for debugging
            Timber.tag("DispatcherProvider").e(fullMessage)
            // Log to Sentry for monitoring
            if (AppLog.sentryEnabled) {
                // This is sent only when AppLog.sentryEnabled is true.
                SentryManager.logError(fullMessage, "DispatcherProvider")
            }
            Failure(fullMessage)
        }
    }
}
