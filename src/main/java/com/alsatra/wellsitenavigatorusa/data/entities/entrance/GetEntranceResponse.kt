/*
 * Moshi-mapped envelope holding a list of entrance records and a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.entrance

import com.squareup.moshi.Json

data class GetEntranceResponse(
    @field:Json(name = "data")
    val data: List<GetEntranceResponseData>,
    @field:Json(name = "success")
    val success: Boolean
)
