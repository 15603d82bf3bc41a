package app.database.queries

import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

/**
 * Holds the Room database handle together with an insertion adapter built for this event's
 * queries.
 */
class FavoriteEditEvent(val database: RoomDatabase) {
    
    val insertionAdapter = DaoInsertionAdapter(11)
}
