/*
 * Describes one custom marker: its name, coordinates, owner, color, rootFolder flag and folder
 * entries.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker

data class CustomMarkersResponseData(
    val id: Int,
    val name: String,
    val latitude: String,
    val longitude: String,
    val userId: Int,
    val color: String,
    val rootFolder: Boolean,
    val folders: List<CustomMarkerFolderBody>
)
