/*
 * Maps each folder to a database folder row and stamps every row with the same given userId.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.folder

import app.database.queries.DatabaseFolder

fun List<FolderData>.toDatabaseFavorites(userId: Int) =
    map {
        DatabaseFolder(
            userId = userId,
            onlineId = it.id,
            name = it.name,
            layerId = it.layerId
        )
    }
