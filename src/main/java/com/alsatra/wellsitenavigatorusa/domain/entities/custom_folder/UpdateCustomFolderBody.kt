/*
 * Moshi serializes folderId and name under JSON keys of the same names.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder

import com.squareup.moshi.Json

data class UpdateCustomFolderBody(
    @Json(name = "folderId")
    val folderId: Int,
    @Json(name = "name")
    val name: String
)
