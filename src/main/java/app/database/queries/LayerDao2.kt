package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

/**
 * Only holds the insert adapter for layer rows.
 */
class LayerDao2(
    val database: RoomDatabase
) {
    val insertAdapter = DaoInsertionAdapter(19)

    /** Stores the custom marker as hidden from the user's map (unpinned_custom_markers). */
    fun insert(marker: UnpinnedCustomMarker) {
        performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, marker) }
    }

    /** Shows the custom marker on the user's map again. */
    fun delete(customMarkerId: Long, userId: Int) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM unpinned_custom_markers WHERE customMarkerId = ? AND userId = ?").use { statement ->
                statement.bindLong(1, customMarkerId)
                statement.bindLong(2, userId.toLong())
                statement.step()
            }
        }
    }

    /** The ids of the custom markers the user hid from the map. */
    fun getUnPinnedMarkersIds(userId: Int): List<Long> =
        performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT customMarkerId FROM unpinned_custom_markers WHERE userId = ?").use { statement ->
                statement.bindLong(1, userId.toLong())
                val result = mutableListOf<Long>()
                while (statement.step()) result.add(statement.getLong(0))
                result
            }
        }
}
