/*
 * Moshi model for a JSON reply with a FavoriteResponse under "data" and a "success" flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.squareup.moshi.Json

data class UpdateFavoriteResponse(
    @field:Json(name = "data")
    val data: FavoriteResponse,
    @field:Json(name = "success")
    val success: Boolean
)
