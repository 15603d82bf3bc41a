/*
 * Loads the user's layers from the repository on the default dispatcher and wraps them in
 * AppResult.Success. Coroutine cancellation is rethrown, so the caller's scope can still stop. Any
 * other exception is logged, sent to Sentry when SentryConfig.enabled is set, and returned as
 * AppResult.Failure with a message prefixed by "Fetch Layers failed:".
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import com.alsatra.wellsitenavigatorusa.data.repositories.UserLayerRepositoryImpl
import config.SentryConfig
import app.util.holder.AppResult
import timber.log.Timber
import java.util.concurrent.CancellationException

class FetchUserLayerUseCase(
    private val repository: UserLayerRepositoryImpl,
    private val sharedPreference: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(): AppResult {
        return try {
            dispatcherProvider.runOnDefault {
                AppResult.Success(repository.fetchUserLayers())
            }
        } catch (ex: CancellationException) {
            // Rethrown rather than turned into a Failure so that cancelling the calling coroutine
            // still stops it.
            throw ex
        } catch (ex: Exception) {
            val error = "Fetch Layers failed: ${ex.localizedMessage}"
            // Log the failure and report it to Sentry when reporting is enabled
            Timber.tag("DispatcherProvider")
            Timber.e(error)
            if (SentryConfig.enabled) {
                SentryManager.captureMessage(error, "DispatcherProvider")
            }
            AppResult.Failure(error)
        }
    }
}
