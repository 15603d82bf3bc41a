/*
 * Moshi maps one layer's descriptive record; its key comes from id rather than layerId, and it
 * carries no version number.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

import com.squareup.moshi.Json

data class LayerData(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "enabled")
    val enabled: Boolean,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "type")
    val type: String
)
