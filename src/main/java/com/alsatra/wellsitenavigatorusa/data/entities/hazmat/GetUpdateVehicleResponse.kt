/*
 * Wraps the one vehicle profile the server returns with its success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import com.squareup.moshi.Json

data class GetUpdateVehicleResponse(
        @Json(name = "data") val data: GetHazmatResponseData,
        @Json(name = "success") val success:Boolean
)
