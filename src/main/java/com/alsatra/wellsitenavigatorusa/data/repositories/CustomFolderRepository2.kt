/*
 * Reads custom folders from the API with a bearer token or from the local store by main folder,
 * and writes folders to the local store.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService as AlsaTraApi
import app.database.queries.CustomFolder2
import app.database.queries.MarkerRecentStore
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.asListOrEmpty
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel

class CustomFolderRepository2(
    private val api: AlsaTraApi,
    private val customFoldersDao: MarkerRecentStore
) {
    /**
     * The raw token gets the "Bearer " prefix here, so callers pass it without one.
     */
    suspend fun getFolders(token: String) =
        api.getCustomFolders("Cache-Control", authProp = "Bearer $token")
            .toDomainModel()

    suspend fun getAll(mainFolder: Int) = customFoldersDao.runWithId(id = mainFolder).asListOrEmpty()

    fun addAll(folders: List<CustomFolder2>) {
        // Each folder gets its own insert call, so an empty list makes no call.
        folders.forEach { customFoldersDao.insertFolder(it) }
    }
}
