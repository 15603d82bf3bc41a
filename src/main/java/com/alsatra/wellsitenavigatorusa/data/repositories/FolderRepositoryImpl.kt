package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.HazmatDatabaseHolder
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toFolders

class FolderRepositoryImpl(
    private val api: AlsaTraApi,
    val foldersDao: HazmatDatabaseHolder
) {

    suspend fun getAll(id: Int) = with(foldersDao) {
        // Reads the folders of the given user id from the database in a read-only call.
        foldersDao.getFolders(id).toFolders()
    }

    /**
     * Fetches folders from the API with a Bearer header and emits the mapped result as a flow.
     */
    suspend fun getFolders(auth_token: String?) =
        api.getFavoriteFolders("Cache-Control", authProp = "Bearer $auth_token").toDomainModel().asFlow()

}
