/*
 * Inserts a single layer entity through the repository's layers DAO, blocking on one writable Room
 * transaction until it finishes.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.LayerEntity
import app.database.queries.MultiAction
import androidx.room.util.performBlocking

internal fun insertLayerTransaction(
    repo: DbMyLayerRepository,
    layer: LayerEntity
) = performBlocking(
    repo.layersDao.database, false, true, MultiAction(2, repo.layersDao, layer)
)
