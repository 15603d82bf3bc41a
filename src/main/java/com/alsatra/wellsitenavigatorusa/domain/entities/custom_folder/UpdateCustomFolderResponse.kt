/*
 * Same shape as AddCustomFolderResponse: a CustomFolder under data and a success Boolean.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder

import com.squareup.moshi.Json

data class UpdateCustomFolderResponse(
    @Json(name = "data")
    val `data`: CustomFolder,
    @Json(name = "success")
    val success: Boolean
)
