/*
 * Describes a shared favorite folder: its name, its layer id, its marker count as text, and the
 * folder data.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData

data class FavoriteFolderMessageContent constructor(
    val name: String,
    val layerId: String,
    val numberOfMarkers: String,
    val folder: FavoriteFolderData,
)
