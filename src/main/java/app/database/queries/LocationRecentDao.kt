/*
 * Keeps the given Room database and an insertion adapter; no query methods are declared.
 */
package app.database.queries

import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

class LocationRecentDao(
    __db: RoomDatabase,
  ) {

  val database: RoomDatabase = __db

  val __dao = DaoInsertionAdapter(15)
}
