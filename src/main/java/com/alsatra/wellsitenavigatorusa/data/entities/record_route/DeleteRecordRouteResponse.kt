/*
 * Moshi reads an object with status, message and success keys into these three non-null fields.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

data class DeleteRecordRouteResponse(
    @field:Json(name = "status")
    val status: Int,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "success")
    val success: Boolean
)
