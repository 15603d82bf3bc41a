/*
 * Moshi reads a single FolderResponse and a success flag from one JSON object.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import com.squareup.moshi.Json

data class UpdateFolderResponse(
    @Json(name = "data")
    val data: FolderResponse,
    @Json(name = "success")
    val success: Boolean
)
