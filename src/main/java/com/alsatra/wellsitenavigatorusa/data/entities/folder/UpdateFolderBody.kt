/*
 * Moshi turns this into a JSON object with the keys folderId and name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import com.squareup.moshi.Json

data class UpdateFolderBody(
    @Json(name = "folderId")
    val folderId: Int,
    @Json(name = "name")
    val name: String
)
