/*
 * Maps each fetched favorite to one database favorite row, keeping the list order, so the result
 * has the same size as the input.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.favorite

import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus

import app.database.queries.DatabaseFavorite

fun List<FavoriteData>.toDatabaseFavorites() =
    map {
        DatabaseFavorite(
            markerId = it.id,
            status = DatabaseFavoriteStatus.COMPLETED.value,
            nickname = it.nickname,
            color = it.color,
            mainFolder = it.rootFolder,
        )
    }
