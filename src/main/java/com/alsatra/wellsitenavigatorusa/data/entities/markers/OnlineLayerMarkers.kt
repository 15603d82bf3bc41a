package com.alsatra.wellsitenavigatorusa.data.entities.markers

import app.database.queries.DatabaseMarker

/**
 * Maps each row one-to-one into DatabaseMarker, keeping input order; an empty list yields an empty
 * list.
 */
fun List<OnlineLayerMarkersData>.toMyLayersModel() : List<DatabaseMarker> {
    val entities = mutableListOf<DatabaseMarker>()
    this.forEach {
        val entity = DatabaseMarker(
            id = it.id,
            latitude = it.latitude,
            longitude = it.longitude,
            geoHash =  it.geoHash,
            stateId = it.stateId,
            name =  it.name,
            apiNum = it.apiNum,
            status = it.status,
            entrance = it.entrance,
            county = it.county
        )

        // Nullable fields pass through unchanged, so DatabaseMarker must accept nulls for them.
        entities.add(entity)
    }

    return entities
}
