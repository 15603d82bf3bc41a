/*
 * Moshi-mapped folder record from the API: numeric id, name and marker count.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import com.squareup.moshi.Json

data class CustomFolderResponse(
    @field:Json(name = "id")
    val id: Int,
    @field:Json(name = "name")
    val name: String,
    @field:Json(name = "numberOfMarkers")
    val numberOfMarkers: Int
)
