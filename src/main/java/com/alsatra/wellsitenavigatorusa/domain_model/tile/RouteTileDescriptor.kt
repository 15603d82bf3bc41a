package com.alsatra.wellsitenavigatorusa.domain_model.tile

/**
 * How many tiles of one type a route needs, and how many of them are downloaded.
 */
data class RouteTileDescriptor(
    val tileType: TileType,
    val totalTiles: Int,
    val downloadedTiles: Int,
)
