/*
 * Links one route to one tile by their String identifiers.
 */
package app.cache.local

data class LocalRouteToTileMapping(val routeId: String, val tileId: String)
