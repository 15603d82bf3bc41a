package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl

import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes

/**
 * Exceptions from upsertTiles propagate unchanged; Success is returned only once the upsert has
 * completed.
 */
suspend fun TileRepositoryImpl.upsertTilesRunCatching(
    tiles: List<Tile>
): ResultTypes<Unit> {

        this.upsertTiles(
            tiles
        )

        return ResultTypes.Success(Unit)
}
