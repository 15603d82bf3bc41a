/*
 * Carries one favorite marker's identity, its names, its color in two forms, and an optional layer
 * id and gates list.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors

data class FavoriteMarkerMessageContent constructor(
    val id: String,
    val name: String,
    val favoriteName: String,
    val layerId: String?,
    val color: String,
    val favoriteColor: FavoriteColors,
    val gates: ArrayList<*>?,

    )
