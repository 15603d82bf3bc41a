package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import com.squareup.moshi.Json

/**
 * Reply to adding a profile; data carries the server-assigned id.
 */
data class GetAddVehicleResponse(
        @Json(name = "data") val data: GetHazmatResponseData?,
        @Json(name = "success") val success: Boolean
)
