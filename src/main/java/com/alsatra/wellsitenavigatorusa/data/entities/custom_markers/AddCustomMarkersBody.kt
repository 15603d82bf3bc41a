package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

/**
 * A new custom marker as the server takes it; rootFolder says it sits in the main folder.
 */
data class AddCustomMarkersBody(
    @field:Json(name = "name") val name: String,
    @field:Json(name = "latitude") val latitude: Double,
    @field:Json(name = "longitude") val longitude: Double,
    @field:Json(name = "color") val color: String,
    @field:Json(name = "rootFolder") val rootFolder: Boolean,
    @field:Json(name = "folders") val folders: List<FolderCustomMarkerBody>
)
