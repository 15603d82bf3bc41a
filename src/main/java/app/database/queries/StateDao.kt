package app.database.queries

import androidx.room.RoomDatabase as I_2
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

/**
 * Only holds the insert adapter for state rows.
 */
class StateDao(
    val database: I_2
) {
    val insertAdapter = DaoInsertionAdapter(18)
}
