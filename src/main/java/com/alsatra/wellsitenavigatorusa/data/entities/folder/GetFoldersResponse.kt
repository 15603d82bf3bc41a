/*
 * Moshi reads a list of FolderResponse items and a success flag from one JSON object.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import com.squareup.moshi.Json

data class GetFoldersResponse(
    @Json(name = "data")
    val data: List<FolderResponse>,
    @Json(name = "success")
    val success: Boolean
)
