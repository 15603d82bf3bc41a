/*
 * Reads and writes the custom_folders table, and joins it with custom_marker_folder to find the
 * folders of a marker. Reads run read-only outside a transaction and writes run in a write
 * transaction. The per-user list goes through performSuspending; everything else goes through
 * performBlocking. Full-row reads share readFolders, which maps rows into CustomFolder2 and closes
 * the statement, and inserts go through insertAdapter. onlineId links a local folderId to the
 * server's id: updateFolderTimestamp sets it, and getOnlineFolderId and getFolderIdById look it up
 * in each direction.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

public class MarkerRecentStore(
    public val `__db`: RoomDatabase,
) {
    public val insertAdapter = DaoInsertionAdapter(5)

    // Runs the read-only query for the given user id outside a transaction.
    public suspend fun runWithId(id: Int): List<CustomFolder2> =
        performSuspending(__db, true, false) { connection ->
            readFolders(connection.prepare("SELECT * FROM custom_folders WHERE userId = ?").apply { bindLong(1, id.toLong()) })
        }

    /** The custom folders the marker is linked to. */
    public fun getAll(markerId: Int): List<CustomFolder2> =
        performBlocking(__db, true, false) { connection ->
            readFolders(
                connection.prepare(
                    "SELECT custom_folders.* FROM custom_folders, custom_marker_folder WHERE custom_marker_folder.markerId = ? AND custom_folders.folderId = custom_marker_folder.folderId"
                ).apply { bindLong(1, markerId.toLong()) }
            )
        }

    /**
     * Returns the row id that insertAdapter reports for the new folder.
     */
    public fun insertFolder(folder: CustomFolder2): Long =
        performBlocking(__db, false, true) { connection -> insertAdapter.insertAndReturnId(connection, folder) }

    /** Stores the id the server gave the folder. */
    public fun updateFolderTimestamp(onlineId: Int, folderId: Long) {
        performBlocking(__db, false, true) { connection ->
            connection.prepare("UPDATE custom_folders SET onlineId = ? WHERE folderId = ?").use { statement ->
                statement.bindLong(1, onlineId.toLong())
                statement.bindLong(2, folderId)
                // A folderId that matches no folder updates nothing and raises no error.
                statement.step()
            }
        }
    }

    /** The id the server knows the folder by, null when it was never synced. */
    public fun getOnlineFolderId(folderId: Long): Int? =
        performBlocking(__db, true, false) { connection ->
            connection.prepare("SELECT onlineId FROM custom_folders WHERE folderId = ?").use { statement ->
                statement.bindLong(1, folderId)
                // Returns null both when no folder has the id and when its onlineId is NULL, so
                // callers cannot tell the two cases apart.
                if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
            }
        }

    public fun updateFolderName(name: String, folderId: Long) {
        performBlocking(__db, false, true) { connection ->
            connection.prepare("UPDATE custom_folders SET name = ? WHERE folderId = ?").use { statement ->
                statement.bindText(1, name)
                statement.bindLong(2, folderId)
                statement.step()
            }
        }
    }

    /** Deletes the folder; its marker links go with it (ON DELETE CASCADE). */
    public fun deleteFolder(folderId: Long) {
        performBlocking(__db, false, true) { connection ->
            connection.prepare("DELETE FROM custom_folders WHERE folderId = ?").use { statement ->
                statement.bindLong(1, folderId)
                statement.step()
            }
        }
    }

    /** The local id of the folder the server knows by onlineId, null when there is none. */
    public fun getFolderIdById(onlineId: Int): Long? =
        performBlocking(__db, true, false) { connection ->
            connection.prepare("SELECT folderId FROM custom_folders WHERE onlineId = ?").use { statement ->
                statement.bindLong(1, onlineId.toLong())
                // If several folders share the onlineId, only the first row returned is used.
                if (statement.step()) statement.getLong(0) else null
            }
        }

    /**
     * Columns are found by name because both the join query and SELECT * return custom_folders
     * columns; a missing column throws. use closes the statement on every path, and no rows give
     * an empty list.
     */
    private fun readFolders(statement: SQLiteStatement): List<CustomFolder2> = statement.use {
        val cFolderId = getColumnIndexOrThrow(statement, "folderId")
        val cName = getColumnIndexOrThrow(statement, "name")
        val cOnlineId = getColumnIndexOrThrow(statement, "onlineId")
        val cUserId = getColumnIndexOrThrow(statement, "userId")
        val result = mutableListOf<CustomFolder2>()
        while (statement.step()) {
            result.add(
                CustomFolder2(
                    statement.getLong(cFolderId),
                    statement.getText(cName),
                    if (statement.isNull(cOnlineId)) null else statement.getLong(cOnlineId).toInt(),
                    statement.getLong(cUserId).toInt()
                )
            )
        }
        result
    }
}
