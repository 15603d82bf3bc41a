/*
 * Holds a folderId and order pair; CustomMarkersResponseData keeps a list of these.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker

data class CustomMarkerFolderBody(
    val folderId: Int,
    val order: Int
)
