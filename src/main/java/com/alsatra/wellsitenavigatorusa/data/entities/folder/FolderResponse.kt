/*
 * Moshi reads one folder object from JSON into these fields, matching each key named in its @Json
 * annotation.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import com.squareup.moshi.Json

data class FolderResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "layerId")
    val layerId: String,
    @Json(name = "createdByUser")
    val createdByUser: CreatedByUser
)
