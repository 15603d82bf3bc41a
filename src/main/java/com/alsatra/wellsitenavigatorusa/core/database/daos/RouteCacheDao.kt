/*
 * Reads folder ids and update times from the LocalRouteFolder table through Room's
 * performSuspending, as read-only calls outside a transaction. Both reads share one row reader and
 * differ only in their SQL.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.cache.local.FolderIdAndUpdatedAtRow
import androidx.room.EntityUpsertAdapter

class RouteCacheDao(
    val database: RoomDatabase,
) {
    /**
     * Both adapters are built with 0 and passed to EntityUpsertAdapter.
     */
    val workModel: EntityUpsertAdapter<Any> = EntityUpsertAdapter(DaoInsertionAdapter(0), DaoUpdateDeleteAdapter(0))

    /** Every stored folder's id and update time, in the table's order. */
    suspend fun getAllFolderIdsAndUpdatedAt(): List<FolderIdAndUpdatedAtRow> =
        performSuspending(database, true, false) { connection ->
            readFolderIdsAndUpdatedAt(connection, "SELECT id, updatedAt FROM LocalRouteFolder")
        }

    /**
     * Returns the same rows, oldest update first: updatedAt values 30, 10 and 20 come back as 10,
     * 20, 30.
     */
    suspend fun getAllFolderIdsAndUpdatedAtAsc(): List<FolderIdAndUpdatedAtRow> =
        performSuspending(database, true, false) { connection ->
            readFolderIdsAndUpdatedAt(connection, "\n            SELECT id, updatedAt FROM LocalRouteFolder\n            ORDER BY updatedAt ASC\n        ")
        }

    private fun readFolderIdsAndUpdatedAt(connection: SQLiteConnection, sql: String): List<FolderIdAndUpdatedAtRow> {
        val statement = connection.prepare(sql)
        try {
            val result = mutableListOf<FolderIdAndUpdatedAtRow>()
            while (statement.step()) {
                // Index 0 is id and index 1 is updatedAt, matching the column order in both SELECT
                // lists.
                result.add(FolderIdAndUpdatedAtRow(statement.getLong(0), statement.getLong(1)))
            }
            return result
        } finally {
            // Runs even when a step or read throws, so the statement is always released.
            statement.close()
        }
    }
}
