/*
 * Pairs a marker id with its color and a list of nullable folder ids.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors

data class FavoriteInfo(
    val markerId: String,
    var folders: List<Long?>,
    val color: FavoriteColors
)
