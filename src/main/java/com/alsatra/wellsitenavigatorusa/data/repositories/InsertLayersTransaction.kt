/*
 * Inserts a list of layer entities through the repository's layers DAO in one blocking, writable
 * Room transaction, so the whole list commits together.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.LayerEntity
import app.database.queries.MultiAction
import androidx.room.util.performBlocking

internal fun insertLayersTransaction(
    repo: DbMyLayerRepository,
    layers: List<LayerEntity>
) = performBlocking(
    repo.layersDao.database, false, true, MultiAction(3, repo.layersDao, layers)
)
