/*
 * Reads and inserts DatabaseStates rows through the basinDao of the writable WellsiteDatabase,
 * wrapping a single state in a one-element list.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.DatabaseStates
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase

class FolderRepository(private val database: WellsiteDatabase) {

    fun getAllFolders():List<DatabaseStates> {
        return database.basinDao().getAllState()
    }

    fun insertState(state: DatabaseStates) {
        database.basinDao().insertAll(listOf(state))
    }
}
