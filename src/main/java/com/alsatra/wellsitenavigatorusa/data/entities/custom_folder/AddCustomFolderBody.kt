/*
 * Moshi request body that carries only the new folder's "name" field.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import com.squareup.moshi.Json

data class AddCustomFolderBody(
    @field:Json(name = "name")
    val name: String,
)
