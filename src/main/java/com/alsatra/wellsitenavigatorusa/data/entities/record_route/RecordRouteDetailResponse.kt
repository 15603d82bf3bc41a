/*
 * Response wrapper carrying one route detail in data, plus a success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

data class RecordRouteDetailResponse(
    @Json(name = "data") val data: RecordRouteDetailBody,
    @Json(name = "success") val success: Boolean
)
