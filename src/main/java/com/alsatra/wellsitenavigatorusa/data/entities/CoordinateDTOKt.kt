@file:JvmName("CoordinateDTOKt")

package com.alsatra.wellsitenavigatorusa.data.entities

import com.alsatra.wellsitenavigatorusa.data.entities.location.LocationsTrackData

/**
 * Maps each coordinate one to one and keeps the order. An empty list gives an empty list. lon
 * becomes longitude, and horizontalAccuracy becomes horizontal_accuracy.
 */
fun List<CoordinateDTO>.toLocationsTrackDataList(): List<LocationsTrackData> {
    return this.map { coordinate ->
        LocationsTrackData(
            latitude = coordinate.lat,
            longitude = coordinate.lon,
            time = coordinate.timestamp,
            horizontal_accuracy = coordinate.horizontalAccuracy,
            ad_id_type = coordinate.adIdType,
            ad_id = coordinate.adId
        )
    }
}
