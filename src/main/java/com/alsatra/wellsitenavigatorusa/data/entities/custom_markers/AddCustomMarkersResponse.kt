package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

/**
 * Reply to creating a custom marker: the stored marker (its id is the server id) and a success flag.
 */
data class AddCustomMarkersResponse(
    @field:Json(name = "data") val data: GetCustomMarkersResponseData?,
    @field:Json(name = "success") val success: Boolean
)
