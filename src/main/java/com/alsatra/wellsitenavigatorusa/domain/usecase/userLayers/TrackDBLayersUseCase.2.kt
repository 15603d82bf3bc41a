/*
 * Reads every layer row from the local database through LayerDao on the IO dispatcher and returns
 * the list in AppResult.Success. Cancellation propagates to the caller. Other exceptions are
 * logged, reported to Sentry when enabled, and returned as a Failure.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import config.SentryConfig
import app.database.queries.LayerDao
import app.util.holder.AppResult
import timber.log.Timber
import java.util.concurrent.CancellationException

class TrackDBLayersUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val layersDao: LayerDao
) {
    suspend operator fun invoke(): AppResult {
        return try {
            dispatcherProvider.runOnIO {
                AppResult.Success(layersDao.getAllLayers())
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // The failure text is only the exception's localized message, so the template yields
            // "null" when the exception has none.
            val error = "${ex.localizedMessage}"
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
