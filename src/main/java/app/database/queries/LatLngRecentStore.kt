package app.database.queries

import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter
import dbquery.QueryBlock
import androidx.room.util.performBlocking

public class LatLngRecentStore(
    public val `__db`: RoomDatabase,
) {
    /**
     * The 7 selects which insert adapter this store uses.
     */
    public val insertAdapter = DaoInsertionAdapter(7)

    /**
     * The 20 selects the query block; the result is cast to List unchecked.
     */
    public fun getAll(): List<*> =
        performBlocking(__db, true, false, QueryBlock(20)) as List<*>
}
