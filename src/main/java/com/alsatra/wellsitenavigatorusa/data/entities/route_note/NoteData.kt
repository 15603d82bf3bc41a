/*
 * Turns parsed route items into navigation ItemData entries shown as notes.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.route_note

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.ItemData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.TypeItemNavigation

/**
 * Maps one to one and keeps order, so an empty list gives an empty list. A null title or
 * description becomes an empty string. Every entry gets radius 100.0, the default color and type
 * NOTE whatever the item's ItemType, and its content is dropped.
 */
fun List<Item>.asItemDataNotesModel(): List<ItemData> {
    return map {
        // The three nulls fill the parameters between color and type.
        ItemData(
            description = it.description ?: "",
            lat = it.lat,
            lng = it.lng,
            radius = 100.0,
            title = it.title ?: "",
            color = FavoriteColors.DEFAULT,
            translatedTitle = null,
            translatedDescription = null,
            stopType = null,
            type = TypeItemNavigation.NOTE
        )
    }
}
