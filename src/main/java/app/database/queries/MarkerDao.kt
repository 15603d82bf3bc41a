/*
 * Reads and replaces rows of the markers table through Room's blocking connection API, turning
 * each result row into a DatabaseMarker. Queries that take lists build SQL with one placeholder
 * per element and bind arguments from position 1 in the same order. Each stepped row goes to the
 * shared readMarker. Reads through performBlocking ask for a read-only connection without a
 * transaction. replaceMarkers writes inside one transaction. rawQuery alone reads through a Cursor
 * and repeats readMarker's null rules by hand.
 */
package app.database.queries

import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter
import androidx.sqlite.SQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.db.SupportSQLiteQuery
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation

class MarkerDao(
    val database: RoomDatabase
) {
    companion object {
        // Columns missing from the result set read as 0 or null
        @JvmStatic
        fun readMarker(statement: SQLiteStatement): DatabaseMarker {
            // Indices are looked up by name on every call, so any SELECT returning some or all of
            // these columns, in any order, can be mapped. The lookups repeat for each row.
            val cId = getColumnIndex(statement, "id")
            val cLatitude = getColumnIndex(statement, "latitude")
            val cLongitude = getColumnIndex(statement, "longitude")
            val cGeoHash = getColumnIndex(statement, "geoHash")
            val cStateId = getColumnIndex(statement, "stateId")
            val cName = getColumnIndex(statement, "name")
            val cApiNum = getColumnIndex(statement, "apiNum")
            val cStatus = getColumnIndex(statement, "status")
            val cEntrance = getColumnIndex(statement, "entrance")
            val cCounty = getColumnIndex(statement, "county")
            // getLong reads a NULL id as 0, and toInt keeps only the low 32 bits, so an id above
            // Int.MAX_VALUE comes back changed.
            return DatabaseMarker(
                id = if (cId == -1) 0 else statement.getLong(cId).toInt(),
                latitude = if (cLatitude == -1) null else {
                    // There are two checks per nullable field. -1 means the column was not
                    // selected, and isNull means the row holds SQL NULL. Both give null, so a
                    // caller cannot tell them apart.
                    if (statement.isNull(cLatitude)) null else statement.getDouble(cLatitude)
                },
                longitude = if (cLongitude == -1) null else {
                    if (statement.isNull(cLongitude)) null else statement.getDouble(cLongitude)
                },
                geoHash = if (cGeoHash == -1) null else {
                    if (statement.isNull(cGeoHash)) null else statement.getText(cGeoHash)
                },
                stateId = if (cStateId == -1) null else {
                    if (statement.isNull(cStateId)) null else statement.getText(cStateId)
                },
                name = if (cName == -1) null else {
                    if (statement.isNull(cName)) null else statement.getText(cName)
                },
                apiNum = if (cApiNum == -1) null else {
                    if (statement.isNull(cApiNum)) null else statement.getText(cApiNum)
                },
                status = if (cStatus == -1) null else {
                    if (statement.isNull(cStatus)) null else statement.getText(cStatus)
                },
                entrance = if (cEntrance == -1) null else {
                    if (statement.isNull(cEntrance)) null else statement.getText(cEntrance)
                },
                county = if (cCounty == -1) null else {
                    if (statement.isNull(cCounty)) null else statement.getText(cCounty)
                }
            )
        }
    }

    val insertAdapter = DaoInsertionAdapter(16)

    /**
     * Rows come back in SQLite's order, not the order of ids. A duplicated id still matches its
     * row once, and ids with no row are simply absent.
     */
    fun findByIds(ids: ArrayList<Int>): List<DatabaseMarker> {
        @Suppress("UNCHECKED_CAST")
        val _sql = buildString {
            append("SELECT *")
            appendLine()
            append("        FROM markers")
            appendLine()
            append("        WHERE id IN (")
            // One comma-separated ? per id. With no ids the clause becomes IN (), which SQLite
            // accepts and which matches nothing.
            appendPlaceholders(this, ids.size)
            append(")")
        }
        return performBlocking(database, true, false) { connection ->
            val _stmt = connection.prepare(_sql)
            // try/finally closes the statement even when binding or stepping throws.
            try {
                // SQLite parameters are 1-based, hence index + 1. Ids [7, 9] bind 7 at 1 and 9 at
                // 2.
                ids.forEachIndexed { index, id -> _stmt.bindLong(index + 1, id.toLong()) }
                val _result = ArrayList<DatabaseMarker>()
                while (_stmt.step()) {
                    _result.add(readMarker(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Null when no marker has the id (an online layer's database holds none).
     */
    fun findById(id: Int): DatabaseMarker? {
        // Only the first row is read. A step() returning false means no match and gives null.
        return performBlocking(database, true, false) { connection ->
            val _stmt = connection.prepare("SELECT *\n        FROM markers\n        WHERE id = ?")
            try {
                _stmt.bindLong(1, id.toLong())
                (if (_stmt.step()) readMarker(_stmt) else null)
            } finally {
                _stmt.close()
            }
        }
    }

    /** The stored markers among the ids, as locations; rows a location can't be made of are left out. */
    fun getByIds(ids: List<Int>): List<MyLocation> =
        findByIds(ArrayList(ids)).mapNotNull { MyLocation.fromMarker(it, null) }

    /** Null when no marker row has this id. */
    fun getMarkerById(id: Int): DatabaseMarker? {
        return performBlocking(database, true, false) { connection ->
            val _stmt = connection.prepare("SELECT *\n        FROM markers\n        WHERE id = ?")
            try {
                _stmt.bindLong(1, id.toLong())
                if (_stmt.step()) readMarker(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    fun getMarker(id: Int): DatabaseMarker? = getMarkerById(id)

    /** The markers of the states whose geohash starts with one of the area prefixes. */
    fun findMarkersInAreas(stateIds: List<String>, adjacents: List<String>): List<DatabaseMarker> {
        // Returning early avoids an empty IN list and an empty OR group; "AND ()" would be a
        // syntax error.
        if (stateIds.isEmpty() || adjacents.isEmpty()) return emptyList()
        val sql = buildString {
            append("SELECT * FROM markers WHERE stateId IN (")
            appendPlaceholders(this, stateIds.size)
            append(") AND (")
            append(adjacents.joinToString(" OR ") { "geoHash LIKE ?" })
            append(")")
        }
        // Arguments follow placeholder order: state ids first, then each area with % appended as a
        // prefix pattern. For example, stateIds [a, b] and adjacents [9v6] give [a, b, 9v6%].
        return readMarkers(sql, stateIds + adjacents.map { "$it%" })
    }

    /** The [limit] markers nearest the point whose geohash starts with one of the cells. */
    fun findNearestMarkersInCells(cells: List<String>, latitude: Double, longitude: Double, limit: Int): List<DatabaseMarker> {
        if (cells.isEmpty()) return emptyList()
        val sql = buildString {
            append("SELECT * FROM markers WHERE (")
            append(cells.joinToString(" OR ") { "geoHash LIKE ?" })
            // Ranks rows by squared latitude difference plus squared longitude difference, a
            // planar measure on raw degrees. LIMIT keeps the first limit rows.
            append(") ORDER BY (latitude - ?) * (latitude - ?) + (longitude - ?) * (longitude - ?) LIMIT ?")
        }
        return performBlocking(database, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                cells.forEachIndexed { index, cell -> statement.bindText(index + 1, "$cell%") }
                var position = cells.size
                // Positions continue after the cells. With 2 cells, latitude binds at 3 and 4,
                // longitude at 5 and 6, and the limit at 7. The pre-increment keeps the count in
                // step with the SQL text.
                listOf(latitude, latitude, longitude, longitude).forEach { statement.bindDouble(++position, it) }
                statement.bindLong(++position, limit.toLong())
                val result = ArrayList<DatabaseMarker>()
                while (statement.step()) result.add(readMarker(statement))
                result
            }
        }
    }

    /** The pinned markers that lie in the states. */
    fun getMarkers(stateIds: List<String>, pinned: List<DatabasePinnedMarker>): List<DatabaseMarker> {
        if (stateIds.isEmpty() || pinned.isEmpty()) return emptyList()
        val sql = buildString {
            append("SELECT * FROM markers WHERE stateId IN (")
            appendPlaceholders(this, stateIds.size)
            append(") AND id IN (")
            appendPlaceholders(this, pinned.size)
            append(")")
        }
        return performBlocking(database, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                stateIds.forEachIndexed { index, stateId -> statement.bindText(index + 1, stateId) }
                // Pin ids follow the state ids: 2 states and 3 pins bind the pins at 3, 4 and 5.
                // Only markerId is used, so several pins of one marker select its row once.
                pinned.forEachIndexed { index, pin -> statement.bindLong(stateIds.size + index + 1, pin.markerId.toLong()) }
                val result = ArrayList<DatabaseMarker>()
                while (statement.step()) result.add(readMarker(statement))
                result
            }
        }
    }

    /** The markers of the states whose API number matches either pattern. */
    fun findMarkersByApiNum(stateIds: List<String>, apiNum: String, zeroApiNum: String): List<DatabaseMarker> {
        if (stateIds.isEmpty()) return emptyList()
        val sql = buildString {
            append("SELECT * FROM markers WHERE stateId IN (")
            appendPlaceholders(this, stateIds.size)
            // Both values are LIKE patterns used as given, with no wildcard added. Without % or _,
            // they match only the whole value, ignoring ASCII case.
            append(") AND (apiNum LIKE ? OR apiNum LIKE ?)")
        }
        return readMarkers(sql, stateIds + listOf(apiNum, zeroApiNum))
    }

    /** The markers of one state whose API number matches either pattern. */
    fun findMarkersByApiNumInState(apiNum: String, zeroApiNum: String, stateId: String): List<DatabaseMarker> =
        readMarkers("SELECT * FROM markers WHERE (apiNum LIKE ? OR apiNum LIKE ?) AND stateId = ?", listOf(apiNum, zeroApiNum, stateId))

    /** Runs a query built at run time, with its own bound arguments, over the markers table. */
    fun rawQuery(query: SupportSQLiteQuery): List<DatabaseMarker> {
        // use closes the cursor on return or error. This path bypasses performBlocking and relies
        // on RoomDatabase.query.
        database.query(query).use { cursor ->
            val result = ArrayList<DatabaseMarker>()
            while (cursor.moveToNext()) {
                // These local readers give null for a missing column or SQL NULL; only id defaults
                // to 0.
                fun text(name: String): String? = cursor.getColumnIndex(name).let { if (it == -1 || cursor.isNull(it)) null else cursor.getString(it) }
                fun real(name: String): Double? = cursor.getColumnIndex(name).let { if (it == -1 || cursor.isNull(it)) null else cursor.getDouble(it) }
                result.add(
                    DatabaseMarker(
                        id = cursor.getColumnIndex("id").let { if (it == -1) 0 else cursor.getInt(it) },
                        latitude = real("latitude"),
                        longitude = real("longitude"),
                        geoHash = text("geoHash"),
                        stateId = text("stateId"),
                        name = text("name"),
                        apiNum = text("apiNum"),
                        status = text("status"),
                        entrance = text("entrance"),
                        county = text("county")
                    )
                )
            }
            return result
        }
    }

    /**
     * Binds every argument as text in list order from position 1, so callers must order them to
     * match the placeholders. Any unbound placeholder stays NULL.
     */
    private fun readMarkers(sql: String, arguments: List<String>): List<DatabaseMarker> =
        performBlocking(database, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                arguments.forEachIndexed { index, argument -> statement.bindText(index + 1, argument) }
                val result = ArrayList<DatabaseMarker>()
                while (statement.step()) result.add(readMarker(statement))
                result
            }
        }

    /** Replaces every stored marker with the given ones, in one transaction. */
    fun replaceMarkers(markers: List<DatabaseMarker>) {
        // If insertion throws, the rollback keeps the old rows. An empty list leaves the table
        // empty.
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM markers").use { it.step() }
            insertAdapter.insert(connection, markers)
        }
    }

    /** Writes the write-ahead log back into the database file, before the file is closed or moved. */
    fun checkpoint() {
        // FULL waits until no writer is active and readers use the latest snapshot, then copies
        // every log frame. The status row that step() yields is not read.
        performBlocking(database, false, false) { connection ->
            connection.prepare("PRAGMA wal_checkpoint(FULL)").use { it.step() }
        }
    }

    fun hasMarkers(): Boolean {
        // The callable's result is cast to Boolean, so anything else throws ClassCastException
        // here.
        return performBlocking(database, true, false, MarkersAdapter(10)) as Boolean
    }
}
