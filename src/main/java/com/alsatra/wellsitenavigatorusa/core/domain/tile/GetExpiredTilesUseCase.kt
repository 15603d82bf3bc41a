/*
 * Loads the expired tiles from the tile repository on the default dispatcher and wraps them in an
 * AppResult. Callers get Success with the list, or Failure with a message instead of an exception.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import java.util.concurrent.CancellationException
import logging.AppLog as Logger
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.domain_model.tile.ExpiredTile
import timber.log.Timber

class GetExpiredTilesUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(): AppResult<List<ExpiredTile>> {
        return try {
            val result = dispatcherProvider.runOnDefault {
                tileRepository.getExpiredTiles()
            }
            AppResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = e.message ?: "Error occur"
            // The tag set here applies only to the next Timber call, which is the error log below.
            Timber.tag("DispatcherProvider")
            Timber.e(message)
            if (Logger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            AppResult.Failure(message)
        }
    }

}
