package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.alsatra.wellsitenavigatorusa.domain_model.legacy.UserData
import com.squareup.moshi.Json

/**
 * Moshi maps each field by its JSON key, so renaming a property in Kotlin does not change the wire
 * name; createdByUser arrives as user.
 */
data class FavoriteResponse(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "nickname") val nickname: String?,
    @field:Json(name = "color") val color: String,
    @field:Json(name = "folders") val folders: List<Int>,
    @field:Json(name = "rootFolder") val rootFolder: Boolean,
    @field:Json(name = "createdByUser") val user: UserData,
)
