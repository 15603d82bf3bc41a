/*
 * Fetches the folder list on the default dispatcher, using the access token read from preferences,
 * and returns either the repository's result or a Failure. Cancellation is rethrown. Any other
 * exception becomes a Failure carrying its message, which is also logged to Timber.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.folder

import analytics.tracking.SentryManager
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import logging.AppLog
import timber.log.Timber
import java.util.concurrent.CancellationException

class FetchFolderUseCase(
    val repository: FolderRepositoryImpl,
    private val sharedPreference : PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val token = sharedPreference.getAccessToken()
                // An empty token returns a Failure at once, so the repository is never called
                // without a token.
                if (token.isEmpty()) {
                    AppResult.Failure("Access token is empty")
                } else {

                    repository.getFolders(token)
                }
            }

        }catch (ce: CancellationException){
            // Rethrown before the generic Exception branch so that coroutine cancellation keeps
            // propagating instead of turning into a Failure.
            throw ce
        }
        catch (e: Exception) {
            val message = "Fetch Folder failed: ${e.localizedMessage}"
            Timber.tag("DispatcherProvider").d(message)
            // Sentry reporting happens only while Sentry logging is on; the Timber line runs always.
            if (AppLog.sentryEnabled) SentryManager.logError(message, "DispatcherProvider")
            AppResult.Failure(message)
        }
    }
}
