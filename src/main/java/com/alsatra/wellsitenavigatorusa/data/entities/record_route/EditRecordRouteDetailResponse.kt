/*
 * Moshi reads a RecordRouteEditResponse under the "data" key, next to a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

data class EditRecordRouteDetailResponse(
    @field:Json(name = "data")
    val data: RecordRouteEditResponse,
    @field:Json(name = "success")
    val success: Boolean
)
