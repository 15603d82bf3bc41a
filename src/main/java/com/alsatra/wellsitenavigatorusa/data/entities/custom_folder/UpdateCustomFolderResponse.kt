/*
 * Moshi model for the update reply, holding one folder object and a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import com.squareup.moshi.Json

data class UpdateCustomFolderResponse(
    @Json(name = "data")
    val data: CustomFolderResponse,
    @Json(name = "success")
    val success: Boolean
)
