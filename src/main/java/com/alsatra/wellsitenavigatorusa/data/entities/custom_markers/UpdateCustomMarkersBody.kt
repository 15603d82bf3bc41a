/*
 * Moshi request body for updating a marker: its id, name, color, coordinates as strings,
 * root-folder flag and folder list, each under its given JSON key.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

data class UpdateCustomMarkersBody(
    @field:Json(name = "markerId") val markerId: Int,
@field:Json(name = "name") val name: String,
@field:Json(name = "color") val color: String,
@field:Json(name = "latitude") val latitude: String,
@field:Json(name = "longitude") val longitude: String,
@field:Json(name = "rootFolder") val rootFolder: Boolean,
@field:Json(name = "folders") val folders: List<FolderCustomMarkerBody>
)
