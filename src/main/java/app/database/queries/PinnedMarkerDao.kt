/*
 * Reads and writes the user's marker pins in pinnned_custom_markers, where each row links a marker
 * id, a layer id and a user id. Reads use a read-only connection, and writes run in a transaction
 * through performBlocking. The existence check hands its work to PinnedMarkerOperation instead of
 * an inline block.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

class PinnedMarkerDao(
    val database: RoomDatabase
) {
    val insertAdapter = DaoInsertionAdapter(17)

    fun insertPinnedCustomMarker(pinnedCustomMarker: DatabasePinnedMarker) =
        performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, pinnedCustomMarker) }

    /**
     * Returns every matching row in SQLite's order. An empty list means the user pinned nothing on
     * that layer.
     */
    fun getPinnedCustomMarkers(layerId: String, userId: Int): List<DatabasePinnedMarker> =
        performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT * FROM pinnned_custom_markers WHERE layerId = ? AND userId = ?").use { statement ->
                statement.bindText(1, layerId)
                statement.bindLong(2, userId.toLong())
                val cMarkerId = getColumnIndexOrThrow(statement, "markerId")
                val cLayerId = getColumnIndexOrThrow(statement, "layerId")
                val cUserId = getColumnIndexOrThrow(statement, "userId")
                val result = mutableListOf<DatabasePinnedMarker>()
                while (statement.step()) {
                    result.add(DatabasePinnedMarker(statement.getLong(cMarkerId).toInt(), statement.getText(cLayerId), statement.getLong(cUserId).toInt()))
                }
                result
            }
        }

    /**
     * PinnedMarkerOperation takes layerId first. Kind 1 selects its EXISTS query, whose result is
     * cast to Boolean here.
     */
    fun isPinnedCustomMarker(markerId: Int, userId: Int, layerId: String): Boolean =
        performBlocking(database, true, false, PinnedMarkerOperation(layerId, markerId, userId, 1)) as Boolean

    /** Removes the user's pin of the marker on the layer. */
    fun deletePinnedCustomMarker(markerId: Int, userId: Int, layerId: String) {
        // Runs the same DELETE as PinnedMarkerOperation kind 0, inline.
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM pinnned_custom_markers WHERE markerId = ? AND userId = ? AND layerId = ?").use { statement ->
                statement.bindLong(1, markerId.toLong())
                statement.bindLong(2, userId.toLong())
                statement.bindText(3, layerId)
                statement.step()
            }
        }
    }

    /**
     * Moves the marker's pin of this user to the given layer.
     */
    fun setCustomMarkerPinnedLayer(markerId: Int, userId: Int, layerId: String) {
        // Matches on marker and user only, so every pin of that marker for the user moves,
        // whatever layer it was on. With no such pin, nothing is inserted.
        performBlocking(database, false, true) { connection ->
            connection.prepare("UPDATE pinnned_custom_markers SET layerId = ? WHERE markerId = ? AND userId = ?").use { statement ->
                statement.bindText(1, layerId)
                statement.bindLong(2, markerId.toLong())
                statement.bindLong(3, userId.toLong())
                statement.step()
            }
        }
    }
}
