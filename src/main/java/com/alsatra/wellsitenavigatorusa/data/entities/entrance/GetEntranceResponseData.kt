/*
 * Moshi-mapped record for one entrance, a named point with string coordinates, linked to a user
 * and a marker by id.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.entrance

import com.squareup.moshi.Json

data class GetEntranceResponseData(
    @Json(name = "id")
    val onlineId: Int,
    @field:Json(name = "name")
    val name: String,
    @field:Json(name = "latitude")
    val latitude: String,
    @field:Json(name = "longitude")
    val longitude: String,
    @field:Json(name = "userId")
    val userId: Int,
    @field:Json(name = "markerId")
    val markerId: Int
)
