/*
 * Moshi serializes the single name property under the JSON key "name".
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder

import com.squareup.moshi.Json

data class AddCustomFolderBody(
    @Json(name = "name")
    val name: String
)
