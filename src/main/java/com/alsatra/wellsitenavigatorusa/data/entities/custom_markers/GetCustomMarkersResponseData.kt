/*
 * Moshi model of one custom marker as the server returns it. Latitude and longitude come as JSON
 * strings and must be parsed before any math is done with them. The folders list holds
 * FolderCustomMarkerBody entries.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import com.squareup.moshi.Json

data class GetCustomMarkersResponseData(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "latitude") val latitude: String,
    @field:Json(name = "longitude") val longitude: String,
    @field:Json(name = "userId") val userId: Int,
    @field:Json(name = "color") val color: String,
    @field:Json(name = "rootFolder") val rootFolder: Boolean,
    @field:Json(name = "folders") val folders: List<FolderCustomMarkerBody>
)
