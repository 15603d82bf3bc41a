/*
 * Turns the rows of a raw Room query into lists of entity objects on a given connection, and the
 * constructor's kind chooses the row shape. Two branches build LocalDradeTo items by looking up
 * twelve columns by name. The rest build LocalRouteSummaryWithFolderAndDownloadData items from ten
 * columns read by position. Every branch prepares the query's SQL, applies the query's binding
 * function, steps through all rows and closes the statement in a finally block. The dao is used
 * only for its text-to-enum converters in the summary branches, and because query and kind are
 * fixed at construction, one instance decodes one shape.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import app.cache.local.LocalDradeToNote
import app.cache.local.LocalDradeToStop
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToSyncStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteType
import app.cache.local.LocalDradeTo
import app.cache.local.LocalRouteSummaryWithFolderAndDownloadData
import androidx.room.util.getColumnIndexOrThrow

// Kinds 0 and 5 read route recordings, every other kind reads route summaries
class RouteRowMapper(
    private val query: RoomRawQuery,
    private val dao: RouteListDao_Impl,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The result is typed Any? because the branches return different list types, so each caller
     * must know which element type its kind yields. A p1 that is not a SQLiteConnection fails with
     * ClassCastException at the cast, before any statement is prepared.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 decodes LocalDradeTo rows. A query that matches no rows gives an empty
            // ArrayList, not null.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare(query.sql)
                // The binding function fills the statement's placeholders from the raw query's
                // arguments. It has to run after prepare and before the first step, because SQLite
                // reads unbound placeholders as NULL.
                query.getBindingFunction().invoke(_stmt)
                try {
                    val _result = ArrayList<LocalDradeTo>()
                    // Column positions are resolved by name once, before the loop, so the SELECT
                    // may list columns in any order or include extra ones. If any of these twelve
                    // names is missing from the result, getColumnIndexOrThrow throws and no rows
                    // are read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfRecordedRouteId = getColumnIndexOrThrow(_stmt, "recordedRouteId")
                    val _columnIndexOfTravelLengthMeters = getColumnIndexOrThrow(_stmt, "travelLengthMeters")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfIsHazmat = getColumnIndexOrThrow(_stmt, "isHazmat")
                    val _columnIndexOfSyncStatus = getColumnIndexOrThrow(_stmt, "syncStatus")
                    val _columnIndexOfPolyline = getColumnIndexOrThrow(_stmt, "polyline")
                    val _columnIndexOfStops = getColumnIndexOrThrow(_stmt, "stops")
                    val _columnIndexOfNotes = getColumnIndexOrThrow(_stmt, "notes")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                    // step() advances one row per call and returns false after the last row. Each
                    // pass therefore builds exactly one item, and an empty result set skips the
                    // loop entirely.
                    while (_stmt.step()) {
                        val _item_1: LocalDradeTo
                        val _tmpId: String
                        // id, name, description, syncStatus and polyline are read with getText and
                        // no null check, so these columns are expected to hold text in every row.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpRecordedRouteId: Int?
                        if (_stmt.isNull(_columnIndexOfRecordedRouteId)) {
                            _tmpRecordedRouteId = null
                        } else {
                            // toInt keeps only the low 32 bits of the stored long. For example,
                            // 4294967301 becomes 5, so values beyond Int range wrap instead of
                            // failing.
                            _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
                        }
                        val _tmpTravelLengthMeters: Int
                        // travelLengthMeters is narrowed the same way, and with no null check a
                        // NULL here reads as 0.
                        _tmpTravelLengthMeters = _stmt.getLong(_columnIndexOfTravelLengthMeters).toInt()
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpDescription: String
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        val _tmpIsHazmat: Boolean
                        val _tmp: Int
                        // SQLite has no boolean type, so isHazmat is stored as an integer. A
                        // stored 0 maps to false, and any other value, such as 1 or -3, maps to
                        // true.
                        _tmp = _stmt.getLong(_columnIndexOfIsHazmat).toInt()
                        _tmpIsHazmat = _tmp != 0
                        val _tmpSyncStatus: LocalDradeToSyncStatus
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfSyncStatus)
                        // valueOf matches the stored text against the enum constant names exactly
                        // and case-sensitively. Any other text throws IllegalArgumentException,
                        // which ends the whole read once the finally block has closed the
                        // statement.
                        _tmpSyncStatus = LocalDradeToSyncStatus.valueOf(_tmp_1)
                        val _tmpPolyline: String
                        _tmpPolyline = _stmt.getText(_columnIndexOfPolyline)
                        val _tmpStops: List<LocalDradeToStop>
                        val _tmp_2: String
                        _tmp_2 = _stmt.getText(_columnIndexOfStops)
                        // Stops and notes are stored as single text columns and turned back into
                        // lists from their JSON text.
                        _tmpStops = Json.decodeFromString(ListSerializer(LocalDradeToStop.serializer()), _tmp_2)
                        val _tmpNotes: List<LocalDradeToNote>
                        val _tmp_3: String
                        _tmp_3 = _stmt.getText(_columnIndexOfNotes)
                        // Stored text of [] gives an empty notes list. Malformed JSON, or JSON
                        // that does not fit LocalDradeToNote, throws a serialization exception.
                        _tmpNotes = Json.decodeFromString(ListSerializer(LocalDradeToNote.serializer()), _tmp_3)
                        val _tmpCreatedAt: Long
                        // createdAt and updatedAt are kept as raw longs with no conversion, so
                        // their unit is whatever the writer stored.
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        // Arguments are passed by position, so their order must follow
                        // LocalDradeTo's constructor parameter order. Swapping two fields of the
                        // same type, such as name and description, would still compile.
                        _item_1 = LocalDradeTo(_tmpId,_tmpRecordedRouteId,_tmpTravelLengthMeters,_tmpName,_tmpDescription,_tmpIsHazmat,_tmpSyncStatus,_tmpPolyline,_tmpStops,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt)
                        _result.add(_item_1)
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    // Closing in finally releases the statement on every exit, including an
                    // exception thrown partway through the rows by JSON decoding or valueOf. In
                    // that case the partly filled list is discarded.
                    _stmt.close()
                }
            }
            // Kind 1 decodes summary rows by fixed position, not by name: column 0 is the route id
            // and column 9 is the download status. The query's SELECT list must keep exactly that
            // order, while its column names and aliases play no part here.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare(query.sql)
                query.getBindingFunction().invoke(_stmt)
                try {
                    val _result = ArrayList<LocalRouteSummaryWithFolderAndDownloadData>()
                    while (_stmt.step()) {
                        val _item_1: LocalRouteSummaryWithFolderAndDownloadData
                        val _tmpRouteId: Long
                        // Unlike kinds 0 and 5, nothing checks the SELECT layout before reading,
                        // so a reordered column list is not caught up front and its values land in
                        // the wrong fields.
                        _tmpRouteId = _stmt.getLong(0)
                        val _tmpRouteName: String
                        _tmpRouteName = _stmt.getText(1)
                        val _tmpRouteCount: Int
                        // routeCount and routeLengthFeet are narrowed from long to Int, keeping
                        // only the low 32 bits. A stored length of 3000000000 would read as
                        // -1294967296.
                        _tmpRouteCount = _stmt.getLong(2).toInt()
                        val _tmpRouteLengthFeet: Int
                        _tmpRouteLengthFeet = _stmt.getLong(3).toInt()
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(4)
                        val _tmpModifiedAt: Long
                        _tmpModifiedAt = _stmt.getLong(5)
                        val _tmpRouteType: LocalRouteType
                        val _tmp: String
                        _tmp = _stmt.getText(6)
                        // The route type text goes through the dao's converter instead of a plain
                        // valueOf, so the mapping from stored text to LocalRouteType lives there.
                        _tmpRouteType = dao.toRouteType(_tmp)
                        val _tmpIsDeleted: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(7).toInt()
                        // The deleted flag follows the same integer rule as a boolean: 0 is false
                        // and anything else is true.
                        _tmpIsDeleted = _tmp_1 != 0
                        val _tmpFolderName: String
                        // Folder name is read as text with no null check. Column 9 is the only one
                        // in this shape that gets a NULL test.
                        _tmpFolderName = _stmt.getText(8)
                        val _tmpDownloadStatus: LocalRouteCacheDownloadStatus?
                        if (_stmt.isNull(9)) {
                            _tmpDownloadStatus = null
                        } else {
                            val _tmp_2: String
                            _tmp_2 = _stmt.getText(9)
                            _tmpDownloadStatus = dao.toDownloadStatus(_tmp_2)
                        }
                        // The ten values go to the constructor by position, in the same order they
                        // were read, starting with column 0.
                        _item_1 = LocalRouteSummaryWithFolderAndDownloadData(_tmpRouteId,_tmpRouteName,_tmpRouteCount,_tmpRouteLengthFeet,_tmpCreatedAt,_tmpModifiedAt,_tmpRouteType,_tmpIsDeleted,_tmpFolderName,_tmpDownloadStatus)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Kind 2's body is identical to kind 1's, so any query paired with kind 2 must produce
            // the same ten-column layout in the same order.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare(query.sql)
                query.getBindingFunction().invoke(_stmt)
                try {
                    val _result = ArrayList<LocalRouteSummaryWithFolderAndDownloadData>()
                    // Each row yields one summary, and a query that matches nothing returns an
                    // empty list.
                    while (_stmt.step()) {
                        val _item_1: LocalRouteSummaryWithFolderAndDownloadData
                        val _tmpRouteId: Long
                        _tmpRouteId = _stmt.getLong(0)
                        val _tmpRouteName: String
                        _tmpRouteName = _stmt.getText(1)
                        val _tmpRouteCount: Int
                        _tmpRouteCount = _stmt.getLong(2).toInt()
                        val _tmpRouteLengthFeet: Int
                        _tmpRouteLengthFeet = _stmt.getLong(3).toInt()
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(4)
                        val _tmpModifiedAt: Long
                        _tmpModifiedAt = _stmt.getLong(5)
                        val _tmpRouteType: LocalRouteType
                        val _tmp: String
                        _tmp = _stmt.getText(6)
                        _tmpRouteType = dao.toRouteType(_tmp)
                        val _tmpIsDeleted: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(7).toInt()
                        _tmpIsDeleted = _tmp_1 != 0
                        val _tmpFolderName: String
                        _tmpFolderName = _stmt.getText(8)
                        val _tmpDownloadStatus: LocalRouteCacheDownloadStatus?
                        if (_stmt.isNull(9)) {
                            _tmpDownloadStatus = null
                        } else {
                            val _tmp_2: String
                            _tmp_2 = _stmt.getText(9)
                            _tmpDownloadStatus = dao.toDownloadStatus(_tmp_2)
                        }
                        _item_1 = LocalRouteSummaryWithFolderAndDownloadData(_tmpRouteId,_tmpRouteName,_tmpRouteCount,_tmpRouteLengthFeet,_tmpCreatedAt,_tmpModifiedAt,_tmpRouteType,_tmpIsDeleted,_tmpFolderName,_tmpDownloadStatus)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Kind 3 is another copy of the positional summary decoding. Any change to the column
            // layout, or to the constructor of LocalRouteSummaryWithFolderAndDownloadData, has to
            // be made here and in kinds 1, 2, 4, 6 and the fallback branch alike.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare(query.sql)
                query.getBindingFunction().invoke(_stmt)
                try {
                    val _result = ArrayList<LocalRouteSummaryWithFolderAndDownloadData>()
                    while (_stmt.step()) {
                        val _item_1: LocalRouteSummaryWithFolderAndDownloadData
                        val _tmpRouteId: Long
                        _tmpRouteId = _stmt.getLong(0)
                        val _tmpRouteName: String
                        _tmpRouteName = _stmt.getText(1)
                        val _tmpRouteCount: Int
                        _tmpRouteCount = _stmt.getLong(2).toInt()
                        val _tmpRouteLengthFeet: Int
                        _tmpRouteLengthFeet = _stmt.getLong(3).toInt()
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(4)
                        val _tmpModifiedAt: Long
                        _tmpModifiedAt = _stmt.getLong(5)
                        val _tmpRouteType: LocalRouteType
                        val _tmp: String
                        _tmp = _stmt.getText(6)
                        // Any exception the converter throws leaves the loop, and the finally
                        // block below still closes the statement.
                        _tmpRouteType = dao.toRouteType(_tmp)
                        val _tmpIsDeleted: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(7).toInt()
                        _tmpIsDeleted = _tmp_1 != 0
                        val _tmpFolderName: String
                        _tmpFolderName = _stmt.getText(8)
                        val _tmpDownloadStatus: LocalRouteCacheDownloadStatus?
                        if (_stmt.isNull(9)) {
                            _tmpDownloadStatus = null
                        } else {
                            val _tmp_2: String
                            _tmp_2 = _stmt.getText(9)
                            _tmpDownloadStatus = dao.toDownloadStatus(_tmp_2)
                        }
                        _item_1 = LocalRouteSummaryWithFolderAndDownloadData(_tmpRouteId,_tmpRouteName,_tmpRouteCount,_tmpRouteLengthFeet,_tmpCreatedAt,_tmpModifiedAt,_tmpRouteType,_tmpIsDeleted,_tmpFolderName,_tmpDownloadStatus)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Kind 4 decodes summary rows again. Nothing here sorts, so items keep the order in
            // which the query's SQL returns rows.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare(query.sql)
                query.getBindingFunction().invoke(_stmt)
                try {
                    val _result = ArrayList<LocalRouteSummaryWithFolderAndDownloadData>()
                    while (_stmt.step()) {
                        val _item_1: LocalRouteSummaryWithFolderAndDownloadData
                        val _tmpRouteId: Long
                        _tmpRouteId = _stmt.getLong(0)
                        val _tmpRouteName: String
                        _tmpRouteName = _stmt.getText(1)
                        val _tmpRouteCount: Int
                        _tmpRouteCount = _stmt.getLong(2).toInt()
                        val _tmpRouteLengthFeet: Int
                        _tmpRouteLengthFeet = _stmt.getLong(3).toInt()
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(4)
                        val _tmpModifiedAt: Long
                        _tmpModifiedAt = _stmt.getLong(5)
                        val _tmpRouteType: LocalRouteType
                        val _tmp: String
                        _tmp = _stmt.getText(6)
                        _tmpRouteType = dao.toRouteType(_tmp)
                        val _tmpIsDeleted: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(7).toInt()
                        _tmpIsDeleted = _tmp_1 != 0
                        val _tmpFolderName: String
                        _tmpFolderName = _stmt.getText(8)
                        val _tmpDownloadStatus: LocalRouteCacheDownloadStatus?
                        if (_stmt.isNull(9)) {
                            _tmpDownloadStatus = null
                        } else {
                            val _tmp_2: String
                            _tmp_2 = _stmt.getText(9)
                            _tmpDownloadStatus = dao.toDownloadStatus(_tmp_2)
                        }
                        _item_1 = LocalRouteSummaryWithFolderAndDownloadData(_tmpRouteId,_tmpRouteName,_tmpRouteCount,_tmpRouteLengthFeet,_tmpCreatedAt,_tmpModifiedAt,_tmpRouteType,_tmpIsDeleted,_tmpFolderName,_tmpDownloadStatus)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Kind 5 repeats kind 0's LocalDradeTo decoding line for line, including the lookup by
            // name. Its query's result must therefore contain the same twelve columns.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare(query.sql)
                query.getBindingFunction().invoke(_stmt)
                try {
                    val _result = ArrayList<LocalDradeTo>()
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    // recordedRouteId may hold NULL values, but the column itself must still be
                    // present: the index lookup throws if it is missing, while NULL values are
                    // handled per row below.
                    val _columnIndexOfRecordedRouteId = getColumnIndexOrThrow(_stmt, "recordedRouteId")
                    val _columnIndexOfTravelLengthMeters = getColumnIndexOrThrow(_stmt, "travelLengthMeters")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfIsHazmat = getColumnIndexOrThrow(_stmt, "isHazmat")
                    val _columnIndexOfSyncStatus = getColumnIndexOrThrow(_stmt, "syncStatus")
                    val _columnIndexOfPolyline = getColumnIndexOrThrow(_stmt, "polyline")
                    val _columnIndexOfStops = getColumnIndexOrThrow(_stmt, "stops")
                    val _columnIndexOfNotes = getColumnIndexOrThrow(_stmt, "notes")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                    while (_stmt.step()) {
                        val _item_1: LocalDradeTo
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpRecordedRouteId: Int?
                        if (_stmt.isNull(_columnIndexOfRecordedRouteId)) {
                            _tmpRecordedRouteId = null
                        } else {
                            _tmpRecordedRouteId = _stmt.getLong(_columnIndexOfRecordedRouteId).toInt()
                        }
                        val _tmpTravelLengthMeters: Int
                        _tmpTravelLengthMeters = _stmt.getLong(_columnIndexOfTravelLengthMeters).toInt()
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpDescription: String
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        val _tmpIsHazmat: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsHazmat).toInt()
                        _tmpIsHazmat = _tmp != 0
                        val _tmpSyncStatus: LocalDradeToSyncStatus
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfSyncStatus)
                        // As in kind 0, text that names no sync status constant throws here, and
                        // there is no fallback value.
                        _tmpSyncStatus = LocalDradeToSyncStatus.valueOf(_tmp_1)
                        val _tmpPolyline: String
                        _tmpPolyline = _stmt.getText(_columnIndexOfPolyline)
                        val _tmpStops: List<LocalDradeToStop>
                        val _tmp_2: String
                        _tmp_2 = _stmt.getText(_columnIndexOfStops)
                        // The stops JSON is decoded again for every row, so rows with long stop
                        // lists cost a full parse each time.
                        _tmpStops = Json.decodeFromString(ListSerializer(LocalDradeToStop.serializer()), _tmp_2)
                        val _tmpNotes: List<LocalDradeToNote>
                        val _tmp_3: String
                        _tmp_3 = _stmt.getText(_columnIndexOfNotes)
                        _tmpNotes = Json.decodeFromString(ListSerializer(LocalDradeToNote.serializer()), _tmp_3)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        _item_1 = LocalDradeTo(_tmpId,_tmpRecordedRouteId,_tmpTravelLengthMeters,_tmpName,_tmpDescription,_tmpIsHazmat,_tmpSyncStatus,_tmpPolyline,_tmpStops,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Kind 6 maps columns 0 through 9 into the ten summary fields exactly as kind 1 does.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare(query.sql)
                query.getBindingFunction().invoke(_stmt)
                try {
                    val _result = ArrayList<LocalRouteSummaryWithFolderAndDownloadData>()
                    while (_stmt.step()) {
                        val _item_1: LocalRouteSummaryWithFolderAndDownloadData
                        val _tmpRouteId: Long
                        _tmpRouteId = _stmt.getLong(0)
                        val _tmpRouteName: String
                        _tmpRouteName = _stmt.getText(1)
                        val _tmpRouteCount: Int
                        _tmpRouteCount = _stmt.getLong(2).toInt()
                        val _tmpRouteLengthFeet: Int
                        _tmpRouteLengthFeet = _stmt.getLong(3).toInt()
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(4)
                        val _tmpModifiedAt: Long
                        _tmpModifiedAt = _stmt.getLong(5)
                        val _tmpRouteType: LocalRouteType
                        val _tmp: String
                        _tmp = _stmt.getText(6)
                        _tmpRouteType = dao.toRouteType(_tmp)
                        val _tmpIsDeleted: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(7).toInt()
                        _tmpIsDeleted = _tmp_1 != 0
                        val _tmpFolderName: String
                        _tmpFolderName = _stmt.getText(8)
                        val _tmpDownloadStatus: LocalRouteCacheDownloadStatus?
                        if (_stmt.isNull(9)) {
                            _tmpDownloadStatus = null
                        } else {
                            val _tmp_2: String
                            _tmp_2 = _stmt.getText(9)
                            _tmpDownloadStatus = dao.toDownloadStatus(_tmp_2)
                        }
                        _item_1 = LocalRouteSummaryWithFolderAndDownloadData(_tmpRouteId,_tmpRouteName,_tmpRouteCount,_tmpRouteLengthFeet,_tmpCreatedAt,_tmpModifiedAt,_tmpRouteType,_tmpIsDeleted,_tmpFolderName,_tmpDownloadStatus)
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Any kind not matched above lands here, including negative values and values
                // above 6. An unknown kind therefore does not fail but is decoded as a summary
                // query.
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare(query.sql)
                query.getBindingFunction().invoke(_stmt)
                try {
                    val _result = ArrayList<LocalRouteSummaryWithFolderAndDownloadData>()
                    while (_stmt.step()) {
                        val _item_1: LocalRouteSummaryWithFolderAndDownloadData
                        val _tmpRouteId: Long
                        _tmpRouteId = _stmt.getLong(0)
                        val _tmpRouteName: String
                        _tmpRouteName = _stmt.getText(1)
                        val _tmpRouteCount: Int
                        _tmpRouteCount = _stmt.getLong(2).toInt()
                        val _tmpRouteLengthFeet: Int
                        _tmpRouteLengthFeet = _stmt.getLong(3).toInt()
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(4)
                        val _tmpModifiedAt: Long
                        _tmpModifiedAt = _stmt.getLong(5)
                        val _tmpRouteType: LocalRouteType
                        val _tmp: String
                        _tmp = _stmt.getText(6)
                        _tmpRouteType = dao.toRouteType(_tmp)
                        val _tmpIsDeleted: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(7).toInt()
                        _tmpIsDeleted = _tmp_1 != 0
                        val _tmpFolderName: String
                        _tmpFolderName = _stmt.getText(8)
                        val _tmpDownloadStatus: LocalRouteCacheDownloadStatus?
                        if (_stmt.isNull(9)) {
                            _tmpDownloadStatus = null
                        } else {
                            val _tmp_2: String
                            _tmp_2 = _stmt.getText(9)
                            _tmpDownloadStatus = dao.toDownloadStatus(_tmp_2)
                        }
                        _item_1 = LocalRouteSummaryWithFolderAndDownloadData(_tmpRouteId,_tmpRouteName,_tmpRouteCount,_tmpRouteLengthFeet,_tmpCreatedAt,_tmpModifiedAt,_tmpRouteType,_tmpIsDeleted,_tmpFolderName,_tmpDownloadStatus)
                        _result.add(_item_1)
                    }
                    // As in every branch, the caller receives a newly created ArrayList, and the
                    // statement is already closed by the time it is returned.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
