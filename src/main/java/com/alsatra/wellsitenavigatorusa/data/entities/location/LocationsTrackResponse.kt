/*
 * Server reply to a location upload, made of a success flag and a string payload under "data".
 */
package com.alsatra.wellsitenavigatorusa.data.entities.location

import com.squareup.moshi.Json

data class LocationsTrackResponse(
    @Json(name = "data")
    val data: String,
    @Json(name = "success")
    val success: Boolean
)
