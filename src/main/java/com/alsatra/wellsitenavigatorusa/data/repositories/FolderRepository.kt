package com.alsatra.wellsitenavigatorusa.data.repositories

import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase

class FolderRepository(private val database: WellsiteDatabase) {

    /**
     * Folders are read from the state table through basinDao.
     */
    fun getAllFolders():List<StateModel> {
        return database.basinDao().getAllState()
    }
}
