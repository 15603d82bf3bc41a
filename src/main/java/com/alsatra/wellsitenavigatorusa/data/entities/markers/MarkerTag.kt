/*
 * Holds the data attached to a map marker: a nullable id, its kind, an optional favorites-button
 * value, and defaulted online id, status and color.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.presentation.map.FavoriteButtonEnum

data class MarkerTag(
	val markerId: String?,
	val markerTagEnum: MarkerTypeEnum,
	val favoritesButton: FavoriteButtonEnum?,
	val onlineId: Int? = null,
	val status: String? = "",
	val color: FavoriteColors = FavoriteColors.DEFAULT
)
