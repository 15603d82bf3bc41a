/*
 * Holds one location point in a tracking batch, serialized by Moshi. Each property maps to the
 * JSON key of the same name, and the time is kept as a string.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.location

import com.squareup.moshi.Json

data class LocationsTrackData(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "time") val time: String,
    @Json(name = "horizontal_accuracy") val horizontal_accuracy: Double,
    @Json(name = "ad_id_type") val ad_id_type: String,
    @Json(name = "ad_id") val ad_id: String
)
