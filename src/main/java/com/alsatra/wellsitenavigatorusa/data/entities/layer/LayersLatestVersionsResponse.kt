/*
 * Wraps the list of latest-version layer entries in a JSON envelope with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

import com.squareup.moshi.Json

data class LayersLatestVersionsResponse(
    @Json(name = "data")
    val data: List<LayersLatestVersionsData>,
    @Json(name = "success")
    val success: Boolean
)
