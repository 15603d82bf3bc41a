/*
 * Reads and writes rows of the custom_markers table. Each method goes through Room's
 * performBlocking with one prepared statement. Reads run read-only outside a transaction, and
 * writes run in a write transaction. Integer-only updates share the private execute helper. Every
 * full-row read shares readMarkers, which maps SELECT * results into CustomMarker2 and closes the
 * statement. The lookup by position is delegated to LatLngRecentQuery with kind 0.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

public class LatLngRecentStore(
    public val `__db`: RoomDatabase,
) {
    public val insertAdapter = DaoInsertionAdapter(7)

    /**
     * Every stored custom marker.
     */
    public fun getAll(): List<CustomMarker2> =
        performBlocking(__db, true, false) { connection -> readMarkers(connection.prepare("SELECT * FROM custom_markers")) }

    /**
     * Returns the row id that insertAdapter reports for the new marker.
     */
    public fun insertMarker(marker: CustomMarker2): Long =
        performBlocking(__db, false, true) { connection -> insertAdapter.insertAndReturnId(connection, marker) }

    /** Stores the id the server gave the marker. */
    public fun updateMarkerFolder(onlineId: Int, id: Long) {
        execute("UPDATE custom_markers SET onlineId = ? WHERE id = ?", onlineId.toLong(), id)
    }

    public fun updateMarkerOrder(id: Long, order: Int) {
        // order is backquoted because it is an SQL keyword.
        execute("UPDATE custom_markers SET `order` = ? WHERE id = ?", order.toLong(), id)
    }

    public fun updateMarkerStatusById(id: Int, status: Int) {
        execute("UPDATE custom_markers SET status = ? WHERE id = ?", status.toLong(), id.toLong())
    }

    /** Writes the marker's edited fields. */
    public fun updateCustomMarker(id: Long, name: String, mainFolder: Boolean, color: String, latitude: Double, longitude: Double, status: Int) {
        // Unlike execute, this binds text and doubles, so it prepares its own statement; name and
        // color are non-null text.
        performBlocking(__db, false, true) { connection ->
            connection.prepare("UPDATE custom_markers SET name = ?, mainFolder = ?, color = ?, latitude = ?, longitude = ?, status = ? WHERE id = ?").use { statement ->
                statement.bindText(1, name)
                statement.bindLong(2, if (mainFolder) 1L else 0L)
                statement.bindText(3, color)
                statement.bindDouble(4, latitude)
                statement.bindDouble(5, longitude)
                statement.bindLong(6, status.toLong())
                statement.bindLong(7, id)
                statement.step()
            }
        }
    }

    /** Puts the markers in the main folder. */
    public fun updateMainFolderMarkers(ids: List<Int>) {
        // Each id runs its own execute call and so its own write transaction. An empty list does
        // nothing, and a failure part-way leaves the earlier ids already updated.
        ids.forEach { execute("UPDATE custom_markers SET mainFolder = 1 WHERE id = ?", it.toLong()) }
    }

    public fun deleteCustomMarkerById(id: Long) {
        execute("DELETE FROM custom_markers WHERE id = ?", id)
    }

    /**
     * readMarkers closes the statement, and firstOrNull yields null when no row has the id.
     */
    public fun getCustomMarkerById(id: Long): CustomMarker2? =
        performBlocking(__db, true, false) { connection ->
            readMarkers(connection.prepare("SELECT * FROM custom_markers WHERE id = ?").apply { bindLong(1, id) }).firstOrNull()
        }

    /**
     * The untyped result of LatLngRecentQuery is cast back; kind 0 returns a CustomMarker2 or
     * null.
     */
    public fun getCustomMarkerByLatLng(latitude: Double, longitude: Double): CustomMarker2? =
        performBlocking(__db, true, false, LatLngRecentQuery(latitude, longitude, 0)) as CustomMarker2?

    /** The markers linked to the folder, in their order there. */
    public fun getMarkersForFolder(folderId: Long): List<CustomMarker2> =
        performBlocking(__db, true, false) { connection ->
            readMarkers(
                connection.prepare(
                    "SELECT custom_markers.* FROM custom_markers, custom_marker_folder WHERE custom_marker_folder.folderId = ? AND custom_markers.id = custom_marker_folder.markerId ORDER BY custom_marker_folder.`order`"
                ).apply { bindLong(1, folderId) }
            )
        }

    /** Whether the marker sits in the main folder; null when there is no such marker. */
    public fun containsFirstFolder(markerId: Int): Boolean? =
        performBlocking(__db, true, false) { connection ->
            connection.prepare("SELECT mainFolder FROM custom_markers WHERE id = ?").use { statement ->
                statement.bindLong(1, markerId.toLong())
                // No row gives null; otherwise any nonzero mainFolder value counts as true.
                if (statement.step()) statement.getLong(0) != 0L else null
            }
        }

    /**
     * Binds each argument to the 1-based parameter index+1, in the order given; execute(sql, 5, 9)
     * binds 5 to the first ? and 9 to the second. Only Long arguments fit, so callers widen Ints
     * with toLong().
     */
    private fun execute(sql: String, vararg arguments: Long) {
        performBlocking(__db, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                arguments.forEachIndexed { index, value -> statement.bindLong(index + 1, value) }
                statement.step()
            }
        }
    }

    /**
     * use closes the statement even if a column lookup or row mapping throws; an empty result
     * gives an empty list.
     */
    private fun readMarkers(statement: SQLiteStatement): List<CustomMarker2> = statement.use {
        val cId = getColumnIndexOrThrow(statement, "id")
        val cOnlineId = getColumnIndexOrThrow(statement, "onlineId")
        val cName = getColumnIndexOrThrow(statement, "name")
        val cLatitude = getColumnIndexOrThrow(statement, "latitude")
        val cLongitude = getColumnIndexOrThrow(statement, "longitude")
        val cOrder = getColumnIndexOrThrow(statement, "order")
        val cColor = getColumnIndexOrThrow(statement, "color")
        val cMainFolder = getColumnIndexOrThrow(statement, "mainFolder")
        val cStatus = getColumnIndexOrThrow(statement, "status")
        val result = mutableListOf<CustomMarker2>()
        while (statement.step()) {
            result.add(
                CustomMarker2(
                    statement.getLong(cId),
                    if (statement.isNull(cOnlineId)) null else statement.getLong(cOnlineId).toInt(),
                    statement.getText(cName),
                    statement.getDouble(cLatitude),
                    statement.getDouble(cLongitude),
                    statement.getLong(cOrder).toInt(),
                    statement.getText(cColor),
                    statement.getLong(cMainFolder) != 0L,
                    statement.getLong(cStatus).toInt()
                )
            )
        }
        result
    }
}
