package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json as k

/**
 * Envelope for the profile reply; the payload sits under "data".
 */
data class ProfileResponse(
    @field:k(name = "data") val data: ProfileData,
    @field:k(name = "success") val success: Boolean
)
