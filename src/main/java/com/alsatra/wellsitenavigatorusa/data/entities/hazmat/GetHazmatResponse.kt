package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import com.squareup.moshi.Json

/**
 * The user's hazmat profiles as the server lists them.
 */
data class GetHazmatResponse(
        @Json(name = "data") val data: List<GetHazmatResponseData>,
        @Json(name = "success") val success:Boolean
)
