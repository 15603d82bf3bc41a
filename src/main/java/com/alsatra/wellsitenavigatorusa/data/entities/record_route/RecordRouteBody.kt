/*
 * Moshi model for one route summary in the list response; createdAt may be absent or null.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.squareup.moshi.Json

data class RecordRouteBody(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "isHazmat") val isHazmat: Boolean,
    @Json(name = "createdAt") val createdAt: String?
)
