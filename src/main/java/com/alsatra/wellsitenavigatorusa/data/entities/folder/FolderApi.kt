/*
 * Maps each FolderResponse to a DatabaseFolder, giving every row the same passed-in layerId.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import app.database.queries.DatabaseFolder

fun List<FolderResponse>.toDatabaseFavorites(layerId: Int): List<DatabaseFolder> {
    return this.map { DatabaseFolder(
        layerId,
        it.id,
        it.name,
        it.layerId)
    }
}
