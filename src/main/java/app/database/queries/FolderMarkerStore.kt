/*
 * Reads and writes the custom_marker_folder link table, where each row ties a marker id to a
 * folder id with an order. Every method opens one prepared statement inside performBlocking. Reads
 * run read-only without a transaction, and writes run in a write transaction. Statements are
 * closed by use after stepping, and inserts go through the shared insertAdapter.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter
import androidx.room.util.performBlocking

public class FolderMarkerStore(
    public val `__db`: RoomDatabase,
) {
    public val insertAdapter = DaoInsertionAdapter(6)

    /**
     * The marker links of the folder, in their order there.
     */
    public fun getMarkersByFolder(folderId: Long): List<CustomMarkerFolder> =
        performBlocking(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM custom_marker_folder WHERE folderId = ? ORDER BY `order`").use { statement ->
                statement.bindLong(1, folderId)
                // Column positions are looked up by name once, before the first step, so a missing
                // column throws instead of reading the wrong field.
                val cMarkerId = getColumnIndexOrThrow(statement, "markerId")
                val cFolderId = getColumnIndexOrThrow(statement, "folderId")
                val cOrder = getColumnIndexOrThrow(statement, "order")
                val result = mutableListOf<CustomMarkerFolder>()
                while (statement.step()) {
                    // markerId and order come back as 64-bit values and are narrowed to Int here.
                    result.add(CustomMarkerFolder(statement.getLong(cMarkerId).toInt(), statement.getLong(cFolderId), statement.getLong(cOrder).toInt()))
                }
                result
            }
        }

    /** Takes the marker out of every custom folder. */
    public fun deleteMarkerLinks(markerId: Int) {
        performBlocking(__db, false, true) { connection ->
            connection.prepare("DELETE FROM custom_marker_folder WHERE markerId = ?").use { statement ->
                statement.bindLong(1, markerId.toLong())
                // Removes every link for the marker; a marker with no links is a no-op.
                statement.step()
            }
        }
    }

    /** The marker's position in the folder; 0 when it is not linked to it. */
    public fun getMarkerOrder(markerId: Int, folderId: Long): Int =
        performBlocking(__db, true, false) { connection ->
            connection.prepare("SELECT `order` FROM custom_marker_folder WHERE markerId = ? AND folderId = ?").use { statement ->
                statement.bindLong(1, markerId.toLong())
                statement.bindLong(2, folderId)
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    public fun addMarkerToFolder(link: CustomMarkerFolder) {
        performBlocking(__db, false, true) { connection -> insertAdapter.insert(connection, link) }
    }
}
