/*
 * Folder record with no JSON annotations; toDatabaseCustom copies id into onlineId and drops
 * numberOfMarkers.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder

data class CustomFolder(
    val id: Int,
    val name: String,
    val numberOfMarkers: Int
)
