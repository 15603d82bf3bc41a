/*
 * Moshi JSON reply holding a FavoriteResponse under "data" and a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.squareup.moshi.Json

data class AddFavoriteResponse(
    @field:Json(name = "data")
    val data: FavoriteResponse,
    @field:Json(name = "success")
    val success: Boolean
)
