package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchProcessor
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType
import kotlinx.coroutines.CoroutineScope
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTileDescriptor
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileCoordinate

// Downloads the tiles of one type and pairs the result with that type.
private suspend fun CoroutineScope.downloadMapTilesPair(
    useCase: DownloadTilesForRouteUseCase,
    tileType: TileType,
    tiles: List<TileCoordinate>,
    saveTilesBatchProcessor: BatchProcessor
): Pair<TileType, RouteTileDescriptor> = tileType to useCase.downloadTilesForTileType(
    batchProcessor = saveTilesBatchProcessor,
    tiles = tiles,
    tileType = tileType
)
