/*
 * Moshi-mapped pair of an id and the nested PopUpModalMeta under the key meta.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class PopUpModalInfo(
    @Json(name = "id")
    val id: String,
    @Json(name = "meta")
    val meta: PopUpModalMeta
)
