/*
 * Turns API folder records into CustomFolder2 values for one user, keeping name and id and
 * dropping numberOfMarkers.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import app.database.queries.CustomFolder2

fun List<CustomFolderResponse>.toDatabaseCustom(userId: Int): List<CustomFolder2> {
    return map { api ->
        CustomFolder2(
            userId = userId,
            name = api.name,
            onlineId = api.id
        )
    }
}
