package app.database.queries

import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter
import androidx.room.util.performSuspending

public class MarkerRecentStore(
    public val `__db`: RoomDatabase,
) {
    /**
     * The 5 selects which insert adapter this store uses.
     */
    public val insertAdapter = DaoInsertionAdapter(5)

    // Runs the read-only query block for the given id outside a transaction.
    public suspend fun runWithId(id: Int): Any? =
        performSuspending(__db, true, false, coil3.request.a_2(id, 22))
}
