/*
 * Top-level profile reply that pairs ProfileData with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class ProfileResponse(
    @field:Json(name = "data") val data: ProfileData,
    @field:Json(name = "success") val success: Boolean
)
