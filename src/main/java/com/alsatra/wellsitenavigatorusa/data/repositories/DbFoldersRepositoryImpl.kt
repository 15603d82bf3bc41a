package com.alsatra.wellsitenavigatorusa.data.repositories

import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toFolders
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import app.database.queries.DatabaseFolder

class DbFoldersRepositoryImpl(private val database: WellsiteDatabase) {

    suspend fun getAll(userType: Int? = null): List<Folder> {
        // A null userType loads folders of every type; otherwise only folders of that type are
        // returned.
        return if (userType == null) database.historyDao().getFolders().toFolders()
        else database.historyDao().getFolders(userType).toFolders()
    }

    /** Every folder of the layer, whoever made it (the company's shared folders). */
    fun getAllFolder(layerId: String): List<Folder> =
        database.historyDao().getCompanyFolders(layerId).toFolders()

    // adds null for representing default folder
    fun getLayerFolders(userType: Int, layerId: String): ArrayList<Folder?> {
        // Index 0 is always null, the default folder, so real folders start at index 1.
        val list = arrayListOf<Folder?>(null)
        list.addAll(
            database.historyDao().getLayerFolders(userType, layerId).toFolders()
        )
        return list
    }

    suspend fun getFolderById(id: Int): DatabaseFolder? {
        return database.historyDao().getFolderById(id)
    }

    fun deleteFolder(markerId: Int, folderId: Long) {
        database.historyDao().deleteFolder(markerId, folderId)
    }

    /** Null when the folder was never synced (or no longer exists). */
    suspend fun getOnlineId(folderId: Long): Int? {
        return database.historyDao().getFolders().firstOrNull { it.folderId == folderId }?.onlineId
    }

    fun deleteFolder(folderId: Long) {
        database.historyDao().deleteFolderById(folderId)
    }

    fun insertFolder(type: Int, onlineId: Int?, name: String, layerId: String): Long {
        return database.historyDao().insertFolder(
            DatabaseFolder(
                userId = type,
                onlineId = onlineId,
                name = name,
                layerId = layerId
            )
        )
    }

    /**
     * The DAO takes its arguments in a different order (name, layerId, onlineId) from this method.
     */
    fun updateFolder(id: Int, onlineId: Int?, name: String, layerId: String) {
        database.historyDao().updateFolder(id, name, layerId, onlineId)
    }

    /**
     * This function returns the folders listed for a marker
     * the default folder is represented as null, and is included only if upon checking the settings,
     * the marker is in the default folder
     */
    fun getFolderOptions(markerId: String): ArrayList<Folder?> {
        // Null from the settings lookup counts as not being in the default folder, so no null
        // entry is added.
        val isInDefaultFolder =
            database.settingsDao().isInDefaultFolder(markerId.toInt()) ?: false
        val list = arrayListOf<Folder?>()
        val allFolders = database.historyDao().getFolderOptions(markerId.toInt()).toFolders()
        // The null default-folder entry goes first so it precedes the named folders, matching
        // getLayerFolders.
        if (isInDefaultFolder) list.add(null)
        list.addAll(allFolders)
        return list
    }
}
