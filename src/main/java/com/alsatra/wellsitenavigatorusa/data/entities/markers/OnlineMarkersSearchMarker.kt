/*
 * Moshi model for one hit of the online marker search: id, distance and unit are non-null, while
 * coordinates, name, apiNum, county, layerId and the favorite entry may be null.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.squareup.moshi.Json

data class OnlineMarkersSearchMarker(
    @Json(name = "id")
    val id: Int,
    @Json(name = "distance")
    val distance: Double,
    @Json(name = "unit")
    val unit: String,
    @Json(name = "lng")
    val longitude: Double?,
    @Json(name = "lat")
    val latitude: Double?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "apiNum")
    val apiNum: String?,
    @Json(name = "county")
    val county: String?,
    @Json(name = "layerId")
    val layerId: String?,
    @Json(name = "favorite")
    val favorite: OnlineMarkersSearchIsFavorite?
)
