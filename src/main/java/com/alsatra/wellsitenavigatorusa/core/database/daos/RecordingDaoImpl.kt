/*
 * Accesses the single recording session row, whose id is 1, in the LocalRecordingSession table.
 * Reads go through RecordingSessionQuery as read-only calls: kind 1 insists the row exists and
 * kind 0 tolerates its absence. Writes run in a transaction. Whole-row saves go through the upsert
 * adapter, while single-column changes use direct UPDATE statements on id 1.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.cache.local.LocalDradeToNote
import app.cache.local.LocalRecordingSession
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Owner of the recording session upsert adapter; RecordingSessionQuery reads through it.
 */
public class RecordingDaoImpl(
  __db: androidx.room.RoomDatabase,
) {
  public val db: androidx.room.RoomDatabase

  public val upsertAdapter: androidx.room.EntityUpsertAdapter<Any>
  init {
    this.db = __db
    // EntityUpsertAdapter tries the insert adapter first and falls back to the update binder on a
    // unique-key conflict. Both are built with kind 1 so they target LocalRecordingSession.
    this.upsertAdapter = androidx.room.EntityUpsertAdapter<Any>(RouteEntityInsertionAdapter(this, 1), EntityUpdateBinder(this, 1))
  }

  /** The recording session (row 1); throws when none has been started. */
  public suspend fun getRecordingSessionAsync(): LocalRecordingSession =
      performSuspending(db, true, false, RecordingSessionQuery(this, 1))!!

  /** The recording session left from an earlier run, or null. */
  public suspend fun getIncompleteDradeToAsync(): LocalRecordingSession? =
      performSuspending(db, true, false, RecordingSessionQuery(this, 0))

  /**
   * The whole notes list is replaced with its JSON encoding. If row 1 does not exist, zero rows
   * change and no error is raised.
   */
  public suspend fun updateRecordingNotes(notes: List<LocalDradeToNote>) {
    performSuspending(db, false, true) { connection ->
      connection.prepare("UPDATE LocalRecordingSession SET notes = ? WHERE id = 1").use { statement ->
        statement.bindText(1, Json.encodeToString(ListSerializer(LocalDradeToNote.serializer()), notes))
        statement.step()
      }
    }
  }

  /**
   * A missing row yields an empty string instead of throwing.
   */
  public suspend fun getDradeToEncodedPolylineAsync(): String =
      performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT polyline FROM LocalRecordingSession WHERE id = 1").use { statement ->
          if (statement.step()) statement.getText(0) else ""
        }
      }

  public suspend fun updateDradeToEncodedPolyline(polyline: String) {
    performSuspending(db, false, true) { connection ->
      connection.prepare("UPDATE LocalRecordingSession SET polyline = ? WHERE id = 1").use { statement ->
        statement.bindText(1, polyline)
        statement.step()
      }
    }
  }

  /**
   * Emits again after every change to the table, including null after a delete.
   */
  public fun observeRecordingSession(): kotlinx.coroutines.flow.Flow<LocalRecordingSession?> =
      createFlow(db, false, arrayOf("LocalRecordingSession")) { connection -> RecordingSessionQuery(this, 0).invoke(connection) }

  public suspend fun upsertRecordingSession(session: LocalRecordingSession) {
    performSuspending(db, false, true) { connection -> upsertAdapter.upsert(connection, session) }
  }

  /** Deletes the recording session row with its notes and polyline. */
  public suspend fun deleteAllRecordingSessionDataQueryDispatcher() {
    // There is no WHERE clause, so every row in the table is removed, not only id 1.
    performSuspending(db, false, true) { connection ->
      connection.prepare("DELETE FROM LocalRecordingSession").use { statement -> statement.step() }
    }
  }

  /**
   * The text is written unchecked. Readers parse it with LocalDradeToStatus.valueOf, so anything
   * other than an exact constant name makes later reads throw.
   */
  public suspend fun updateRecordingStatus(status: String) {
    performSuspending(db, false, true) { connection ->
      connection.prepare("UPDATE LocalRecordingSession SET recordingStatus = ? WHERE id = 1").use { statement ->
        statement.bindText(1, status)
        statement.step()
      }
    }
  }
}
