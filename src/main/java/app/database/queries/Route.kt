package app.database.queries

import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

/**
 * Holds the database that the recent lat/lng searches run against, with the insert adapter of
 * lat_lng_recents.
 */
class Route(
    val db: RoomDatabase,
) {
    val insertAdapter = DaoInsertionAdapter(13)
}
