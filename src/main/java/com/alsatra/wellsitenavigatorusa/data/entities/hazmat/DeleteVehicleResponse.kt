package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import com.squareup.moshi.Json

/**
 * Reply to deleting a profile: status, message and a success flag.
 */
data class DeleteVehicleResponse(
        @Json(name = "status") val status: Int,
        @Json(name = "message") val message: String,
        @Json(name = "success") val success: Boolean
)
