package com.alsatra.wellsitenavigatorusa.domain_model.tile

/** How many tiles of one type a route needs, and how many of them were downloaded. */
data class TileDescriptorCounts(
    val total: Int,
    val downloaded: Int
)
