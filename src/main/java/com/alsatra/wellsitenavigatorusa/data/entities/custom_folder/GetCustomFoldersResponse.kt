/*
 * Moshi model for the folder list reply: a data array plus a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import com.squareup.moshi.Json

data class GetCustomFoldersResponse(
    @Json(name = "data")
    val data: List<CustomFolderResponse>,
    @Json(name = "success")
    val success: Boolean
)
