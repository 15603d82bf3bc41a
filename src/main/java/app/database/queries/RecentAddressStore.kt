package app.database.queries

import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

public class RecentAddressStore(
    public val `__db`: RoomDatabase,
) {
    /**
     * The 4 selects which insert adapter this store uses.
     */
    public val insertAdapter = DaoInsertionAdapter(4)
}
