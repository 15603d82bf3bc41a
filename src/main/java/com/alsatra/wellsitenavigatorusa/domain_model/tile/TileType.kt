/*
 * Tile kinds, each carrying a lowercase string value; the empty companion can host extension
 * functions.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.tile

enum class TileType(val value: String) {
    VECTOR("vector"),
    SATELLITE("satellite"),
    SENTINEL("sentinel");

    companion object
}
