/*
 * Describes one folder, and toDatabaseFavorites copies its id into a row's onlineId.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.folder

data class FolderData(
    val id: Int,
    val name: String,
    val layerId: String
)
