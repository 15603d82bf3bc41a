/*
 * Coordinates of one stop, where Moshi maps the longitude to the JSON key long.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import com.squareup.moshi.Json

data class MultiStopStop(
    @field:Json(name = "lat")
    val lat: Double,
    @field:Json(name = "long")
    val long: Double
)
