/*
 * Moshi JSON reply carrying a numeric status, a message text and a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.squareup.moshi.Json

data class DeleteFavoriteResponse(
    @field:Json(name = "status")
    val status: Int,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "success")
    val success: Boolean
)
