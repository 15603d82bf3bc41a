/*
 * Moshi model for one feature entry read from an "id" string.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.feature

import com.squareup.moshi.Json

data class ApiFeatureData(
    @field:Json(name = "id")
    val id: String
)
