@file:JvmName("CoordinateDTOKt")

package com.alsatra.wellsitenavigatorusa.data.entities

import com.alsatra.wellsitenavigatorusa.data.entities.location.LocationsTrackData

/**
 * Maps each coordinate one to one and keeps the order. An empty list gives an empty list. lon
 * becomes lng, and horizontalAccuracy becomes hAccurency.
 */
fun List<CoordinateDTO>.toLocationsTrackDataList(): List<LocationsTrackData> {
    return this.map { coordinate ->
        LocationsTrackData(
            lat = coordinate.lat,
            lng = coordinate.lon,
            timestamp = coordinate.timestamp,
            hAccurency = coordinate.horizontalAccuracy,
            adIdType = coordinate.adIdType,
            adId = coordinate.adId
        )
    }
}
