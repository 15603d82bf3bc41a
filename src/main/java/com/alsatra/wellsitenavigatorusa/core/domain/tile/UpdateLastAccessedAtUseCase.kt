/*
 * Records a last-accessed timestamp for a batch of tiles in the tile repository. invoke takes raw
 * tile ids, and updateLastAccessedAt takes tile models. Both run on the default dispatcher, but
 * only the second goes through the dispatcher provider.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.holder.AppResult.Success
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileDomainModel
import java.time.Clock
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class UpdateLastAccessedAtUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    suspend operator fun invoke(tileIds: List<String>, lastAccessedAt: Long): AppResult<*> =
        withContext(Dispatchers.Default) {
            // The whole id list goes to the repository in one call, and Success(Unit) follows only
            // if that call returns.
            tileRepository.updateLastAccessedAt(tileIds, lastAccessedAt)
            Success(Unit)
        }

    /**
     * When omitted, the timestamp is read at call time from the UTC clock, as whole seconds since
     * the Unix epoch rather than milliseconds.
     */
    suspend fun updateLastAccessedAt(
        tiles: List<TileDomainModel>,
        timestamp: Long = Clock.systemUTC().instant().epochSecond
    ): AppResult<*> =
        dispatcherProvider.runCatchingOnDefault {
            // Tiles are reduced to their tileId values in list order, and Success wraps whatever
            // the repository call returns.
            AppResult.Success(tileRepository.updateLastAccessedAt(
                tileIds = tiles.map { it.tileId },
                lastAccessedAt = timestamp
            ))
        }
}
