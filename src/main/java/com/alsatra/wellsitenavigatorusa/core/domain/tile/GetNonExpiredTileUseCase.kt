/*
 * Looks up the cached tile for one tile key through the repository on the default dispatcher and
 * returns it as an AppResult. A null inside Success means the repository returned no tile for that
 * key.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import java.util.concurrent.CancellationException
import logging.AppLog as Logger
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.domain_model.tile.CachedTile
import timber.log.Timber

class GetNonExpiredTileUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    /**
     * tileKey is passed through unchanged. Any exception from the lookup, other than cancellation,
     * becomes a Failure after being logged locally and, when enabled, to Sentry.
     */
    suspend operator fun invoke(tileKey: String): AppResult<CachedTile?> {
        return try {
            val result = dispatcherProvider.runOnDefault {
                tileRepository.getNonExpiredTile(tileKey)
            }
            AppResult.Success(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = e.message ?: "Error occur"
            Timber.tag("DispatcherProvider")
            Timber.e(message)
            if (Logger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            AppResult.Failure(message)
        }
    }

}
