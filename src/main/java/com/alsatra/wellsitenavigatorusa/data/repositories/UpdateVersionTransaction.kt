package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.LayerTask

/**
 * Writes the new version and date for layerId as one database write via LayerTask.
 */
internal fun updateVersionTransaction(
    repo: DbMyLayerRepository,
    layerId: String,
    version: Int,
    date: Long
) = androidx.room.util.a_2.m(
    repo.layersDao.database, false, true, LayerTask(version, layerId, date)
)
