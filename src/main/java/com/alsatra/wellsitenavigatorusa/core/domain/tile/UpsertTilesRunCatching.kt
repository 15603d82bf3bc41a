/*
 * Passes the given tiles to the repository's upsertTiles and returns Success(Unit) once that call
 * completes, so its exceptions reach the caller.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.Tile

import app.util.holder.AppResult

suspend fun TileRepositoryImpl.upsertTilesRunCatching(
    tiles: List<Tile>
): AppResult<Unit> {

        this.upsertTiles(
            tiles
        )

        return AppResult.Success(Unit)
}
