/*
 * Moshi reads a JSON object with "data" and "success" keys into these fields.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation_record

import com.squareup.moshi.Json

data class ResponseData(
    @field:Json(name = "data")
    val data: Data,
    @field:Json(name = "success")
    val success: Boolean
)
