/*
 * Moshi reply to folder creation: the created folder under "data" plus a "success" flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import com.squareup.moshi.Json

data class AddCustomFolderResponse(
    @field:Json(name = "data")
    val data: CustomFolderResponse,
    @field:Json(name = "success")
    val success: Boolean,
)
