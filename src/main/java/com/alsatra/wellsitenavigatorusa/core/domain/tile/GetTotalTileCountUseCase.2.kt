/*
 * Returns the repository's total tile count result, computed on the default dispatcher, unchanged
 * on success. On any exception other than cancellation it builds a message and logs it locally,
 * and also to Sentry when remote logging is enabled. It then returns a ResultTypes.Failure.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import analytics.tracking.SentryManager
import com.mapbox.maps.extension.style.sources.a_2
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import java.util.concurrent.CancellationException
import logging.AppLog as Logger
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes
import timber.log.Timber

class GetTotalTileCountUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(): ResultTypes.Result<Int> {
        return try {
            val result = dispatcherProvider.runOnDefault {
                tileRepository.getTotalTileCount()
            }
            // The repository already returns a ResultTypes.Result, so it is passed through without
            // wrapping.
            result
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops.
            throw e
        } catch (e: Exception) {
            val message = a_2.q(e, "DispatcherProvider", "tag", "message")
            Timber.tag("DispatcherProvider")
            Timber.e(message)
            if (Logger.isRemoteLoggingEnabled) {
                SentryManager.captureMessage(message, "DispatcherProvider")
            }
            ResultTypes.Failure(message)
        }
    }

}
