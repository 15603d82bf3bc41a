package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.a_2
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter
import dbquery.QueryBlock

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
        a_2.m(__db, true, false, QueryBlock(20)) as List<*>
}
