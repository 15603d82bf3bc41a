/*
 * Stores a batch of tiles by handing them to the repository's upsert on the default dispatcher,
 * returning Success(Unit) once that call returns.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.Tile
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class UpsertTilesUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    suspend operator fun invoke(tilesToUpsert: List<Tile>): AppResult<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            // The list goes through unfiltered, so empty or duplicate entries are left to the
            // repository.
            tileRepository.upsertTiles(tiles = tilesToUpsert)

            AppResult.Success(Unit)
        }
}
