/*
 * One layer entry read by Moshi from JSON, with each property bound to the same-named key; only
 * name can be reassigned after parsing.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

import com.squareup.moshi.Json

data class LayersLatestVersionsData(
    @Json(name = "layerId")
    val layerId: String,
    @Json(name = "lastVersion")
    val lastVersion: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "enabled")
    val enabled: Boolean,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "name")
    var name: String
) {
}
