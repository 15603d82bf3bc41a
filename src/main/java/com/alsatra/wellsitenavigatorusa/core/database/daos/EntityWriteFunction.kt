/*
 * Writes one cached route leg on the connection it is handed, as a function object the DAO passes
 * to Room to run as a write transaction.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.sqlite.SQLiteConnection
import app.cache.local.LocalUserLocationLegRoutesCache

/**
 * Connection function: insert (mode 0) or remove a [LocalUserLocationLegRoutesCache] entity.
 */
class EntityWriteFunction(
    val dao: UserLocationLegRoutesCacheDao_Impl,
    val entity: LocalUserLocationLegRoutesCache,
    val mode: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        // Mode 0 inserts through the DAO's insertion adapter; any other value, such as the 1 that
        // deleteRoute passes, deletes.
        when (mode) {
            0 -> dao.insertionAdapter.insert(connection, entity)
            else -> dao.deletionAdapter.handle(connection, entity)
        }
    }
}
