/*
 * Fetches the next route download waiting in the tile repository's queue, on the default
 * dispatcher. It returns Success holding that download, or null when the repository yields none,
 * and Failure with the exception message on any other exception.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import java.util.concurrent.CancellationException
import logging.AppLog as Logger
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import timber.log.Timber

class GetNextInRouteTileDownloadQueue(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(): AppResult<RouteDownload?> {
        return try {
            val result = dispatcherProvider.runOnDefault {
                tileRepository.getNextInRouteTileDownloadQueue()
            }
            AppResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An exception without a message still produces a non-null Failure text, here the
            // fixed fallback string.
            val message = e.message ?: "Error occur"
            Timber.tag("DispatcherProvider")
            Timber.e(message)
            // Remote reporting happens only when the logging flag is on, while the local Timber
            // log always runs.
            if (Logger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            AppResult.Failure(message)
        }
    }

}
