package com.alsatra.wellsitenavigatorusa.data.repositories

import dao.FolderQuery
import app.database.queries.HazmatDatabaseHolder
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import api3.AlsaTraApi
import extensions.asFlow
import androidx.room.util.performSuspending

class FolderRepositoryImpl(
    private val api: AlsaTraApi,
    private val foldersDao: HazmatDatabaseHolder
) {

    suspend fun getAll(id: Int) = with(foldersDao) {
        // Reads folders for the given id from the database in a read-only call; 5 is passed to
        // FolderQuery unchanged.
        com.bumptech.glide.c_2.k(performSuspending(database, true, false, FolderQuery(id, 5)))
    }

    /**
     * Fetches folders from the API with a Bearer header and emits the mapped result as a flow.
     */
    suspend fun getFolders(auth_token: String?) =
        api.getFavoriteFolders("Cache-Control", authToken = "Bearer $auth_token").toDomainModel().asFlow()

}
