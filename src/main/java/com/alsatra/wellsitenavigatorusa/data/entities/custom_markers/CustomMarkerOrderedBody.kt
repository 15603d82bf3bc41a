/*
 * Moshi writes this as a JSON body placing one marker at an order within one folder.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

data class CustomMarkerOrderedBody(
    @field:Json(name = "markerId") val markerId: Int,
    @field:Json(name = "folderId") val folderId: Int,
    @field:Json(name = "order") val order: Int
)
