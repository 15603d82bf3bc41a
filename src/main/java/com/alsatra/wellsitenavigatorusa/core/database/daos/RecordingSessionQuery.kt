/*
 * Maps the row returned by SELECT * for id 1 into a LocalRecordingSession, reversing what
 * EntityUpdateBinder kind 1 writes. RecordingDaoImpl hands an instance to performSuspending or
 * createFlow, which call invoke with an open connection. Each branch prepares the statement and
 * resolves column indexes by name, so the table's column order does not matter. It then steps
 * once, converts each column and closes the statement in finally even when a conversion throws.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import app.cache.local.LocalDradeToNote
import app.cache.local.LocalDradeToStop
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToStatus
import app.cache.local.LocalRecordingSession
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow

// Reads the single recording session row (id = 1); kind 1 requires the row, the other kinds allow null.
public class RecordingSessionQuery(
  public val recordingDao: RecordingDaoImpl,
  public val kind: Int,
) : Function1<SQLiteConnection, LocalRecordingSession?> {
  /**
   * Every branch returns from inside its try, so the finally closes the statement before the value
   * reaches the caller.
   */
  public override operator fun invoke(connection: SQLiteConnection): LocalRecordingSession? {
    when (kind) {
      0 -> {
        // Only one step is taken, so at most the first matching row is read.
        val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM LocalRecordingSession WHERE id = 1")
        try {
          // Index lookups happen before stepping. A renamed or missing column therefore throws
          // even when the table is empty.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfIsHazmat: Int = getColumnIndexOrThrow(_stmt, "isHazmat")
          val _columnIndexOfRecordingStatus: Int = getColumnIndexOrThrow(_stmt, "recordingStatus")
          val _columnIndexOfPolyline: Int = getColumnIndexOrThrow(_stmt, "polyline")
          val _columnIndexOfStops: Int = getColumnIndexOrThrow(_stmt, "stops")
          val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
          val _result: LocalRecordingSession?
          if (_stmt.step()) {
            // The id is read as Long and narrowed to Int, mirroring the widening done by the
            // binder.
            val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpName: String = _stmt.getText(_columnIndexOfName)
            val _tmpDescription: String = _stmt.getText(_columnIndexOfDescription)
            // Any nonzero stored value reads as true, matching the 1 or 0 the binder writes.
            val _tmpIsHazmat: Boolean = _stmt.getLong(_columnIndexOfIsHazmat).toInt() != 0
            val _tmp: String = _stmt.getText(_columnIndexOfRecordingStatus)
            // valueOf throws IllegalArgumentException for a stored name with no matching constant,
            // such as text written through updateRecordingStatus.
            val _tmpRecordingStatus: LocalDradeToStatus = LocalDradeToStatus.valueOf(_tmp)
            val _tmpPolyline: String = _stmt.getText(_columnIndexOfPolyline)
            val _tmp_1: String = _stmt.getText(_columnIndexOfStops)
            // Stops and notes are stored as JSON text of the whole list, as the adapters encode them.
            val _tmpStops = Json.decodeFromString(ListSerializer(LocalDradeToStop.serializer()), _tmp_1)
            val _tmp_2: String = _stmt.getText(_columnIndexOfNotes)
            // Malformed JSON in stops or notes makes decoding throw. The statement is still closed
            // by finally.
            val _tmpNotes = Json.decodeFromString(ListSerializer(LocalDradeToNote.serializer()), _tmp_2)
            val _tmpCreatedAt: Long = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpUpdatedAt: Long = _stmt.getLong(_columnIndexOfUpdatedAt)
            // Arguments are positional, so their order must follow LocalRecordingSession's
            // constructor parameters.
            _result = LocalRecordingSession(_tmpId,_tmpName,_tmpDescription,_tmpIsHazmat,_tmpRecordingStatus,_tmpPolyline,_tmpStops,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt)
          } else {
            // With no row the result is null, which observeRecordingSession and
            // getIncompleteDradeToAsync pass on unchanged.
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
      // Same mapping as kind 0 but with a non-null result, used by getRecordingSessionAsync.
      1 -> {
        val _stmt_1: SQLiteStatement = connection.prepare("SELECT * FROM LocalRecordingSession WHERE id = 1")
        try {
          val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt_1, "id")
          val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt_1, "name")
          val _columnIndexOfDescription_1: Int = getColumnIndexOrThrow(_stmt_1, "description")
          val _columnIndexOfIsHazmat_1: Int = getColumnIndexOrThrow(_stmt_1, "isHazmat")
          val _columnIndexOfRecordingStatus_1: Int = getColumnIndexOrThrow(_stmt_1, "recordingStatus")
          val _columnIndexOfPolyline_1: Int = getColumnIndexOrThrow(_stmt_1, "polyline")
          val _columnIndexOfStops_1: Int = getColumnIndexOrThrow(_stmt_1, "stops")
          val _columnIndexOfNotes_1: Int = getColumnIndexOrThrow(_stmt_1, "notes")
          val _columnIndexOfCreatedAt_1: Int = getColumnIndexOrThrow(_stmt_1, "createdAt")
          val _columnIndexOfUpdatedAt_1: Int = getColumnIndexOrThrow(_stmt_1, "updatedAt")
          val _result_1: LocalRecordingSession
          if (_stmt_1.step()) {
            val _tmpId_1: Int = _stmt_1.getLong(_columnIndexOfId_1).toInt()
            val _tmpName_1: String = _stmt_1.getText(_columnIndexOfName_1)
            val _tmpDescription_1: String = _stmt_1.getText(_columnIndexOfDescription_1)
            val _tmpIsHazmat_1: Boolean = _stmt_1.getLong(_columnIndexOfIsHazmat_1).toInt() != 0
            val _tmp_3: String = _stmt_1.getText(_columnIndexOfRecordingStatus_1)
            val _tmpRecordingStatus_1: LocalDradeToStatus = LocalDradeToStatus.valueOf(_tmp_3)
            val _tmpPolyline_1: String = _stmt_1.getText(_columnIndexOfPolyline_1)
            val _tmp_4: String = _stmt_1.getText(_columnIndexOfStops_1)
            val _tmpStops_1 = Json.decodeFromString(ListSerializer(LocalDradeToStop.serializer()), _tmp_4)
            val _tmp_5: String = _stmt_1.getText(_columnIndexOfNotes_1)
            val _tmpNotes_1 = Json.decodeFromString(ListSerializer(LocalDradeToNote.serializer()), _tmp_5)
            val _tmpCreatedAt_1: Long = _stmt_1.getLong(_columnIndexOfCreatedAt_1)
            val _tmpUpdatedAt_1: Long = _stmt_1.getLong(_columnIndexOfUpdatedAt_1)
            _result_1 = LocalRecordingSession(_tmpId_1,_tmpName_1,_tmpDescription_1,_tmpIsHazmat_1,_tmpRecordingStatus_1,_tmpPolyline_1,_tmpStops_1,_tmpNotes_1,_tmpCreatedAt_1,_tmpUpdatedAt_1)
          } else {
            // error throws IllegalStateException inside the try, so the statement is still closed
            // before the exception leaves.
            error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRecordingSession>.")
          }
          return _result_1
        } finally {
          _stmt_1.close()
        }
      }
      else -> {
        // Any kind other than 0 and 1, negatives included, lands here and behaves like kind 0,
        // returning null when no row exists.
        val _stmt_2: SQLiteStatement = connection.prepare("SELECT * FROM LocalRecordingSession WHERE id = 1")
        try {
          val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_stmt_2, "id")
          val _columnIndexOfName_2: Int = getColumnIndexOrThrow(_stmt_2, "name")
          val _columnIndexOfDescription_2: Int = getColumnIndexOrThrow(_stmt_2, "description")
          val _columnIndexOfIsHazmat_2: Int = getColumnIndexOrThrow(_stmt_2, "isHazmat")
          val _columnIndexOfRecordingStatus_2: Int = getColumnIndexOrThrow(_stmt_2, "recordingStatus")
          val _columnIndexOfPolyline_2: Int = getColumnIndexOrThrow(_stmt_2, "polyline")
          val _columnIndexOfStops_2: Int = getColumnIndexOrThrow(_stmt_2, "stops")
          val _columnIndexOfNotes_2: Int = getColumnIndexOrThrow(_stmt_2, "notes")
          val _columnIndexOfCreatedAt_2: Int = getColumnIndexOrThrow(_stmt_2, "createdAt")
          val _columnIndexOfUpdatedAt_2: Int = getColumnIndexOrThrow(_stmt_2, "updatedAt")
          val _result_2: LocalRecordingSession?
          if (_stmt_2.step()) {
            val _tmpId_2: Int = _stmt_2.getLong(_columnIndexOfId_2).toInt()
            val _tmpName_2: String = _stmt_2.getText(_columnIndexOfName_2)
            val _tmpDescription_2: String = _stmt_2.getText(_columnIndexOfDescription_2)
            val _tmpIsHazmat_2: Boolean = _stmt_2.getLong(_columnIndexOfIsHazmat_2).toInt() != 0
            val _tmp_6: String = _stmt_2.getText(_columnIndexOfRecordingStatus_2)
            val _tmpRecordingStatus_2: LocalDradeToStatus = LocalDradeToStatus.valueOf(_tmp_6)
            val _tmpPolyline_2: String = _stmt_2.getText(_columnIndexOfPolyline_2)
            val _tmp_7: String = _stmt_2.getText(_columnIndexOfStops_2)
            val _tmpStops_2 = Json.decodeFromString(ListSerializer(LocalDradeToStop.serializer()), _tmp_7)
            val _tmp_8: String = _stmt_2.getText(_columnIndexOfNotes_2)
            val _tmpNotes_2 = Json.decodeFromString(ListSerializer(LocalDradeToNote.serializer()), _tmp_8)
            val _tmpCreatedAt_2: Long = _stmt_2.getLong(_columnIndexOfCreatedAt_2)
            val _tmpUpdatedAt_2: Long = _stmt_2.getLong(_columnIndexOfUpdatedAt_2)
            _result_2 = LocalRecordingSession(_tmpId_2,_tmpName_2,_tmpDescription_2,_tmpIsHazmat_2,_tmpRecordingStatus_2,_tmpPolyline_2,_tmpStops_2,_tmpNotes_2,_tmpCreatedAt_2,_tmpUpdatedAt_2)
          } else {
            _result_2 = null
          }
          return _result_2
        } finally {
          _stmt_2.close()
        }
      }
    }
  }
}
