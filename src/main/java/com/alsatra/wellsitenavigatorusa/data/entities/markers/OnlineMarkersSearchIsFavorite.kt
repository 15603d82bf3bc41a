/*
 * Moshi model of a search hit's favorite entry: an id, the JSON "nickname" key read into unit, and
 * a nullable color.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkersSearchIsFavorite(
    @Json(name = "id")
    val id: Int,
    @Json(name = "nickname")
    val unit: String,
    @Json(name = "color")
    val color: String?
)
