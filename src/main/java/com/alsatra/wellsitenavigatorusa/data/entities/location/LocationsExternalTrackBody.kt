/*
 * Request body that pairs a device identifier with a batch of tracked location points.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.location

import com.squareup.moshi.Json

data class LocationsExternalTrackBody(
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "locations")
    val locations: List<LocationsTrackData>
)
