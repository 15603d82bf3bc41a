/*
 * Moshi maps JSON keys data and success onto a CustomFolder and a Boolean flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder

import com.squareup.moshi.Json

data class AddCustomFolderResponse(
    @Json(name = "data")
    val `data`: CustomFolder,
    @Json(name = "success")
    val success: Boolean
)
