/*
 * Holds a message, an integer status and a success flag, each under its same-named JSON key.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.squareup.moshi.Json

data class MissingFavoritesResponse(
    @field:Json(name = "message") val message: String,
    @field:Json(name = "status") val status: Int,
    @field:Json(name = "success") val success: Boolean,
)
