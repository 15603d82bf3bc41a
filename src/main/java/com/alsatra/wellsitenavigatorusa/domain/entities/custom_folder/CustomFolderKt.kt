package com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder

import app.database.queries.CustomFolder2

/**
 * Map the Internet data models to the Database data models.
 */
fun List<CustomFolder>.toDatabaseCustom(userId: Int): List<CustomFolder2> {
    // An empty list maps to an empty list; order is kept one-to-one.
    return this.map {
        // numberOfMarkers is dropped here, and every row gets the same userId passed in.
        CustomFolder2(
            userId = userId,
            name = it.name,
            onlineId = it.id
        )
    }
}
