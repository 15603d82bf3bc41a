/*
 * Moshi model that reads the "userFeatures" JSON array as ApiFeatureData entries.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.feature

import com.squareup.moshi.Json

data class ApiUserFeatureData(
    @field:Json(name = "userFeatures")
    val userFeatures: List<ApiFeatureData>
)
