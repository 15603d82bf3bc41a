/*
 * Moshi model for the userLayers JSON key, a list of LayerData.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

import com.squareup.moshi.Json

data class LayersOfUserData(
    @Json(name = "userLayers")
    val userLayers: List<LayerData>
) {
}
