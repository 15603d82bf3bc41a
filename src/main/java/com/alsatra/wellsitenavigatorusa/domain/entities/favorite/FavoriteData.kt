/*
 * Describes one favorite marker, and its id becomes the row's markerId when it is converted.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.favorite

data class FavoriteData(
    val id: Int,
    val nickname: String?,
    val color: String,
    val folders: List<Int>,
    val rootFolder: Boolean
)
