/*
 * Reads recordings from the LocalDradeTo table and rebuilds each row as a LocalDradeTo object,
 * filtered by sync status according to queryType. The class is a function from a SQLite connection
 * to a list, so DradeToStore can pass an instance straight to Room's performSuspending, which
 * supplies the connection and calls invoke. Column positions are resolved by name once, and every
 * row is then read through them. Stops and notes are rebuilt from JSON text, and the sync status
 * from its enum name. The statement is closed whatever happens, and any row that fails to convert
 * ends the whole read with an exception.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import app.cache.local.LocalDradeToNote
import app.cache.local.LocalDradeToStop
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.cache.local.LocalDradeTo
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToSyncStatus
import androidx.sqlite.SQLiteConnection
import java.util.ArrayList
import androidx.room.util.getColumnIndexOrThrow

class DradeToQuery(
    val dao: DradeToStore,
    // 0 selects all recordings, 1 only synced ones, anything else only unsynced ones
    val queryType: Int
) : (SQLiteConnection) -> ArrayList<LocalDradeTo> {

    override fun invoke(connection: SQLiteConnection): ArrayList<LocalDradeTo> {

        val query = when (queryType) {
            0 -> "SELECT * FROM LocalDradeTo"
            1 -> "SELECT * FROM LocalDradeTo WHERE syncStatus = 'SYNCED'"
            else -> "SELECT * FROM LocalDradeTo WHERE syncStatus = 'NOT_SYNCED'"
        }

        // This method owns the prepared statement and must close it; the finally block below does
        // that on return and on every exception.
        val _stmt = connection.prepare(query)
        try {

            // Looking indices up by name keeps the reads correct whatever order SELECT * returns
            // the columns in; a missing column throws here, before any row is read.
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
            val _result = arrayListOf<LocalDradeTo>()
            // step moves to the next row and returns false after the last one, so an empty table
            // or filter gives an empty list.
            while (_stmt.step()) {
                val _item: LocalDradeTo
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpRecordedRouteId: Int?
                if (_stmt.isNull(_columnIndexOfRecordedRouteId)) {
                    _tmpRecordedRouteId = null
                } else {
                    // toInt keeps only the low 32 bits, so a stored 4294967297 would come back as
                    // 1.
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
                // Booleans are stored as integers: 0 is false, and any other value, such as 1 or
                // -1, is true.
                _tmpIsHazmat = _tmp != 0
                val _tmpSyncStatus: LocalDradeToSyncStatus
                val _tmp_1: String
                // valueOf throws IllegalArgumentException for text that names no constant, which
                // aborts the whole list rather than skipping the row.
                _tmp_1 = _stmt.getText(_columnIndexOfSyncStatus)
                // Sync status is stored by enum name and turned back into the enum before the
                // object is built.
                _tmpSyncStatus = LocalDradeToSyncStatus.valueOf(_tmp_1)
                val _tmpPolyline: String
                _tmpPolyline = _stmt.getText(_columnIndexOfPolyline)
                val _tmp_2: String
                _tmp_2 = _stmt.getText(_columnIndexOfStops)
                // The stops column holds a JSON array: text such as [] gives an empty list, and
                // malformed JSON throws and ends the read.
                val _tmpStops = Json.decodeFromString(ListSerializer(LocalDradeToStop.serializer()), _tmp_2)
                val _tmp_3: String
                _tmp_3 = _stmt.getText(_columnIndexOfNotes)
                val _tmpNotes = Json.decodeFromString(ListSerializer(LocalDradeToNote.serializer()), _tmp_3)
                val _tmpCreatedAt: Long
                // Timestamps are copied as raw longs, with no unit conversion.
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                _item = LocalDradeTo(
                    id = _tmpId,
                    recordedRouteId = _tmpRecordedRouteId,
                    travelLengthMeters = _tmpTravelLengthMeters,
                    name = _tmpName,
                    description = _tmpDescription,
                    isHazmat = _tmpIsHazmat,
                    syncStatus = _tmpSyncStatus,
                    polyline = _tmpPolyline,
                    stops = _tmpStops,
                    notes = _tmpNotes,
                    createdAt = _tmpCreatedAt,
                    updatedAt = _tmpUpdatedAt,
                )
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
