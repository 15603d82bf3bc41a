/*
 * Moshi pairs an isLastVersion flag with download details that may be null, so callers must check
 * data.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

import com.squareup.moshi.Json

data class LayerRouteToS3Data(
    @Json(name = "isLastVersion")
    val isLastVersion: Boolean,
    @Json(name = "data")
    val `data`: LayerRouteToS3DataData?
)
