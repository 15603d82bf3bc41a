/*
 * Moshi maps a geometry's type string and its list of coordinate lists.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.squareup.moshi.Json

data class GeometryData(
    @Json(name = "coordinates")
    val coordinates: List<List<Double>>,
    @Json(name = "type")
    val type: String
)
