package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.alsatra.wellsitenavigatorusa.domain_model.legacy.UserData
import com.squareup.moshi.Json

/**
 * Moshi's Kotlin adapter reads a property's JSON key from @Json on its constructor parameter (a
 * @field: target is not seen), so createdByUser arrives as user.
 */
data class FavoriteResponse(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "nickname") val nickname: String?,
    @field:Json(name = "color") val color: String,
    @field:Json(name = "folders") val folders: List<Int>,
    @field:Json(name = "rootFolder") val rootFolder: Boolean,
    @Json(name = "createdByUser") val user: UserData,
)
