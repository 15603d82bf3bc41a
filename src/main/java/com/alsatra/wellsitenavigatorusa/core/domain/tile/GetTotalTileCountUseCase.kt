/*
 * Reads the total tile count from the tile repository on Dispatchers.Default and returns it
 * wrapped in AppResult Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.holder.AppResult
import app.util.holder.AppResult.Success
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

class GetTotalTileCountUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    /**
     * The result is Success whenever the repository call returns; an exception it throws is not
     * caught here and propagates out of withContext to the caller.
     */
    suspend operator fun invoke(): AppResult<Int> =
        withContext(Dispatchers.Default) {
            Success(tileRepository.getTotalTileCount())
        }
}
