package com.alsatra.wellsitenavigatorusa.data.entities.route_note

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.ItemData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.TypeItemNavigation

/**
 * Missing description and title become empty strings; every note gets weight 100.0 and the default
 * color.
 */
fun List<Item>.asItemDataNotesModel(): List<ItemData> {
    return map {
        // The three positional nulls fill the parameters between color and typeItemNavigation, so
        // their order must match ItemData.
        ItemData(
            address = it.description ?: "",
            latitude = it.lat,
            longitude = it.lng,
            weight = 100.0,
            name = it.title ?: "",
            color = FavoriteColors.DEFAULT,
            null,
            null,
            null,
            typeItemNavigation = TypeItemNavigation.NOTE
        )
    }
}
