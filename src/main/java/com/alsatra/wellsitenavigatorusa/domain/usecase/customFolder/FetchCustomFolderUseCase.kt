/*
 * Loads the user's custom folders from the repository using the stored access token, working on
 * the default dispatcher. It has the same shape as the profile fetch: an empty token
 * short-circuits to a Failure. The repository response is passed through asFlow before it is
 * returned. Cancellation is rethrown so coroutine cancellation still works. Any other exception is
 * logged under the "DispatcherProvider" tag, sent to Sentry only when AppLog.sentryEnabled is set,
 * and returned as a Failure.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.customFolder

import analytics.tracking.SentryManager
import logging.AppLog
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomFolderRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import java.util.concurrent.CancellationException
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow
import timber.log.Timber

class FetchCustomFolderUseCase(
    private val repository: CustomFolderRepository2,
    private val sharedPreference: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend fun invoke(): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val token = sharedPreference.getAccessToken()
                if (token.isEmpty()) {
                    // The labeled return leaves only the lambda, so this Failure becomes the value
                    // of runOnDefault and the repository is never called.
                    return@runOnDefault AppResult.Failure("Access token is empty")
                }

                // asFlow turns the repository response into an AppResult, so the caller sees
                // the same result type as on the error paths.
                repository.getFolders(token).asFlow()
            }
        } catch (e: CancellationException) {
            // Let cancellation propagate
            throw e
        } catch (e: Exception) {
            // The message prefix separates folder fetch failures from profile failures, which log
            // under the same tag.
            val error = "Fetch Folder failed: ${e.localizedMessage}"
            Timber.tag("DispatcherProvider").d(error)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(error, "DispatcherProvider")
            }
            AppResult.Failure(error)
        }
    }
}
