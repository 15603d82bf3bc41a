/*
 * Moshi maps the reply's "data" array and "success" flag onto these fields.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

data class GetCustomMarkersResponse(
    @field:Json(name = "data") val data: List<GetCustomMarkersResponseData>,
    @field:Json(name = "success") val success: Boolean
)
