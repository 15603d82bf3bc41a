package com.alsatra.wellsitenavigatorusa.core.database.daos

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
    // Pairs an insert adapter and an update binder of kind 1, both for LocalRecordingSession.
    this.upsertAdapter = androidx.room.EntityUpsertAdapter<Any>(RouteEntityInsertionAdapter(this, 1), EntityUpdateBinder(this, 1))
  }
}
