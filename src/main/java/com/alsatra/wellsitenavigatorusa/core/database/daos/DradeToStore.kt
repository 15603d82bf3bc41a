/*
 * Stores and reads LocalDradeTo route recordings through a RoomDatabase. Reads run as read-only
 * performSuspending calls around a DradeToQuery. The lookups by server id or local id load every
 * recording and search that list in memory. Writes run as writable calls inside a transaction,
 * either through the upsert adapter or as single UPDATE and DELETE statements whose arguments are
 * bound by position.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.local.LocalDradeTo
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToSyncStatus
import androidx.room.EntityUpsertAdapter

class DradeToStore(
    val database: RoomDatabase
) {
    val updateAdapter = EntityUpdateBinder(this, 3)

    /**
     * Upsert tries the insertion adapter first and falls back to the update binder when the row
     * already exists, so a recording with an existing id updates the stored row instead of
     * failing.
     */
    val insertAdapter = EntityUpsertAdapter<Any>(RouteEntityInsertionAdapter(this, 3), EntityUpdateBinder(this, 3))

    suspend fun getAllRouteRecordings(): List<LocalDradeTo> = performSuspending(database, true, false, DradeToQuery(this, 0))

    suspend fun getSyncedRouteRecordings(): List<LocalDradeTo> = performSuspending(database, true, false, DradeToQuery(this, 1))

    suspend fun getUnSyncedRecordings(): List<LocalDradeTo> = performSuspending(database, true, false, DradeToQuery(this, 2))

    /** The recording the server knows by [recordedRouteId]; throws when there is none. */
    suspend fun getDradeTo(recordedRouteId: Int): LocalDradeTo = getAllRouteRecordings().first { it.recordedRouteId == recordedRouteId }

    /** The recording with the local id [uuid]; throws when there is none. */
    suspend fun getDradeToByUUID(uuid: String): LocalDradeTo = getAllRouteRecordings().first { it.id == uuid }

    /** Stores the recordings, replacing those with the same id. */
    suspend fun insertAll(recordings: List<LocalDradeTo>) {
        performSuspending(database, false, true) { connection -> insertAdapter.upsert(connection, recordings) }
    }

    /**
     * Sets both the status and the server id on the row with local id uuid; an unknown uuid
     * matches no row and changes nothing, without raising an error.
     */
    suspend fun updateSyncStatus(status: LocalDradeToSyncStatus, recordedRouteId: Int, uuid: String) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE LocalDradeTo SET syncStatus = ?, recordedRouteId = ? WHERE id = ?").use { statement ->
                statement.bindText(1, status.name)
                // The status is written by enum name, the same form DradeToQuery reads back with
                // valueOf.
                statement.bindLong(2, recordedRouteId.toLong())
                statement.bindText(3, uuid)
                statement.step()
            }
        }
    }

    /**
     * Removes every row with this recordedRouteId; rows whose recordedRouteId is NULL never match,
     * because NULL equals nothing in SQL.
     */
    suspend fun clearDradeTo(recordedRouteId: Int) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM LocalDradeTo WHERE recordedRouteId = ?").use { statement ->
                statement.bindLong(1, recordedRouteId.toLong())
                statement.step()
            }
        }
    }
}
