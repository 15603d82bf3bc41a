package app.database.queries

import androidx.room.RoomDatabase as I_2
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

/**
 * Only holds the insert adapter for layer rows.
 */
class LayerDao2(
    val database: I_2
) {
    val insertAdapter = DaoInsertionAdapter(19)
}
