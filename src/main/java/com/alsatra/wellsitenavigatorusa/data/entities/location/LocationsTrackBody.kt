/*
 * Request body that sends a batch of location points tagged with a numeric user id.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.location

import com.squareup.moshi.Json

data class LocationsTrackBody(
    @Json(name = "userId")
    val userId: Int,
    @Json(name = "locations")
    val locations: List<LocationsTrackData>
)
