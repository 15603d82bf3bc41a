/*
 * Updates a layer's version and date in one blocking, writable Room transaction. LayerTask takes
 * version before layerId, unlike this function's parameters.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.LayerTask
import androidx.room.util.performBlocking

internal fun updateVersionTransaction(
    repo: DbMyLayerRepository,
    layerId: String,
    version: Int,
    date: Long
) = performBlocking(
    repo.layersDao.database, false, true, LayerTask(version, layerId, date)
)
