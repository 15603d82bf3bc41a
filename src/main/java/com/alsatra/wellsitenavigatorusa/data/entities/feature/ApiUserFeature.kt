/*
 * Moshi envelope pairing an ApiUserFeatureData under "data" with a "success" boolean.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.feature

import com.squareup.moshi.Json

data class ApiUserFeature(
    @field:Json(name = "data")
    val data: ApiUserFeatureData,
    @field:Json(name = "success")
    val success: Boolean
)
