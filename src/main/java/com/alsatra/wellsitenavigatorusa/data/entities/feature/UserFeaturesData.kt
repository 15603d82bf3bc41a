/*
 * Moshi model for a feature entry holding only an "id" string.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.feature

import com.squareup.moshi.Json

data class UserFeaturesData(
    @field:Json(name = "id")
    val id: String
)
