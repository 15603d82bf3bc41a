package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

/**
 * The recorded line of a route as a GeoJSON feature collection.
 */
data class GeoJsonData(
    @Json(name = "type") val type: String,
    @Json(name = "features") val features: List<GeoJsonFeature>
)

data class GeoJsonFeature(
    @Json(name = "type") val type: String,
    @Json(name = "geometry") val geometry: GeoJsonGeometry
)

/** Coordinates are [longitude, latitude] pairs. */
data class GeoJsonGeometry(
    @Json(name = "type") val type: String,
    @Json(name = "coordinates") val coordinates: List<List<Double>>
)
