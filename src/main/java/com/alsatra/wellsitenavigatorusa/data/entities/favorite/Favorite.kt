/*
 * Turns each server favorite response into one database favorite row, marked with the COMPLETED
 * status value, with rootFolder stored as mainFolder.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus

import app.database.queries.DatabaseFavorite

fun List<FavoriteResponse>.toDatabaseFavorites(): List<DatabaseFavorite> = map {
    DatabaseFavorite(
        markerId = it.id,
        status = DatabaseFavoriteStatus.COMPLETED.value,
        nickname = it.nickname,
        color = it.color,
        mainFolder = it.rootFolder,
    )
}
