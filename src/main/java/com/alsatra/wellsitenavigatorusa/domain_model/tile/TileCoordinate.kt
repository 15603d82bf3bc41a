package com.alsatra.wellsitenavigatorusa.domain_model.tile

/**
 * One map tile's place: column, row, zoom and layer type. Its id, "type-zoom-x-y", is the form the
 * tile repository parses back.
 */
data class TileCoordinate(
    val tileX: Int,
    val tileY: Int,
    val zoom: Int,
    val tileType: TileType
) {
    val id: String get() = "${tileType.value}-$zoom-$tileX-$tileY"
}
