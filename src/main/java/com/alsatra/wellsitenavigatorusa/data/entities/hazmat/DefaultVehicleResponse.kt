package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import com.squareup.moshi.Json

/**
 * Reply to setting a profile as the default: the profile under "data" and a success flag.
 */
data class DefaultVehicleResponse(
        @Json(name = "data") val data: GetHazmatResponseData?,
        @Json(name = "success") val success: Boolean
)
