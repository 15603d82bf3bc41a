package com.alsatra.wellsitenavigatorusa.core.database.daos

/**
 * Owner of the recording converters used by EntityUpdateBinder and RecordingSessionQuery.
 */
public class RecordingDaoImpl(
  __db: androidx.room.RoomDatabase,
) {
  public val converters: com.google.firebase.crashlytics.internal.common.i_2 =
      com.google.firebase.crashlytics.internal.common.i_2(14, 0.toByte())

  public val db: androidx.room.RoomDatabase

  public val upsertAdapter: androidx.work.impl.model.c_2
  init {
    this.db = __db
    // Pairs an insert adapter and an update binder of kind 1, both for LocalRecordingSession.
    this.upsertAdapter = androidx.work.impl.model.c_2(EntityInsertionAdapter(this, 1), EntityUpdateBinder(this, 1))
  }
}
