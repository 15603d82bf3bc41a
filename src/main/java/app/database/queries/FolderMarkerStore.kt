package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.a_2
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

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
        a_2.m(__db, true, false, androidx.compose.foundation.text.c_2(folderId, 13)) as List<*>
}
