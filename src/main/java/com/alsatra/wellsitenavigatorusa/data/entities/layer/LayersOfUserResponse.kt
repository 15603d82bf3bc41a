/*
 * Envelope whose data object holds the user's layers, next to a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.layer

import com.squareup.moshi.Json

data class LayersOfUserResponse(
    @Json(name = "data")
    val data: LayersOfUserData,
    @Json(name = "success")
    val success: Boolean
) {
}
