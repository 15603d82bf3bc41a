/*
 * Response wrapper for the route list; asRecordRouteModel maps data into RecordRoute summaries.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

data class RecordRouteResponse(
    @Json(name = "data") val data: List<RecordRouteBody>,
    @Json(name = "success") val success: Boolean
)
