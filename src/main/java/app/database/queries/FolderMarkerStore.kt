package app.database.queries

import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter
import androidx.room.util.performBlocking

public class FolderMarkerStore(
    public val `__db`: RoomDatabase,
) {
    /**
     * The 6 selects which insert adapter this store uses.
     */
    public val insertAdapter = DaoInsertionAdapter(6)

    /**
     * The 13 passed with folderId selects the query; the result is cast to List unchecked.
     */
    public fun getMarkersByFolder(folderId: Long): List<*> =
        performBlocking(__db, true, false, androidx.compose.foundation.text.c_2(folderId, 13)) as List<*>
}
