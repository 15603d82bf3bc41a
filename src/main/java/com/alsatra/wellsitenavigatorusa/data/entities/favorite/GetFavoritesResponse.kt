/*
 * Envelope pairing a list of favorite records with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.squareup.moshi.Json

data class GetFavoritesResponse(
    @field:Json(name = "data") val data: List<FavoriteResponse>,
    @field:Json(name = "success") val success: Boolean,
)
