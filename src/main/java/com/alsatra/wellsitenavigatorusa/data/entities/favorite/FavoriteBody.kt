/*
 * Moshi JSON body naming a marker by id with nickname, color, folder ids and a rootFolder flag;
 * keys match property names.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.squareup.moshi.Json

data class FavoriteBody(
    @field:Json(name = "markerId")
    val markerId: Int,
    @field:Json(name = "nickname")
    val nickname: String,
    @field:Json(name = "color")
    val color: String,
    @field:Json(name = "folders")
    val folders: List<Int>,
    @field:Json(name = "rootFolder")
    val rootFolder: Boolean
)
