/*
 * Pairs a list of favorites with a success flag, and neither value may be null.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.favorite

data class GetFavorites(
    val data: List<FavoriteData>,
    val success: Boolean
)
