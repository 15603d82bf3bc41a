/*
 * Moshi request body that sends a folder's numeric id and new name as JSON.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import com.squareup.moshi.Json

data class UpdateCustomFolderBody(
    @Json(name = "folderId")
    val folderId: Int,
    @Json(name = "name")
    val name: String,
)
