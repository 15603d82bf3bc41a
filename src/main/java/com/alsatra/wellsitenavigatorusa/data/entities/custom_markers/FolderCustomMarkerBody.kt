/*
 * Moshi JSON body naming a folder id and an order within it.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

data class FolderCustomMarkerBody(
    @field:Json(name = "folderId") val folderId: Int,
    @field:Json(name = "order") val order: Int
)
