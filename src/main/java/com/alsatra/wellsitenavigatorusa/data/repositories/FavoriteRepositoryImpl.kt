package com.alsatra.wellsitenavigatorusa.data.repositories

import app.database.queries.FolderQueries
import app.database.queries.HazmatDatabaseHolder
import app.database.queries.TransactionalDao
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow

class FavoriteRepositoryImpl(
    private val api: AlsaTraApi,
    private val favoritesDatabaseDao: TransactionalDao,
    private val foldersDao: HazmatDatabaseHolder,
    private val favoriteFolderDao: FolderQueries
) {
    /**
     * Sends the token as a Bearer header; a null token becomes "Bearer null".
     */
    suspend fun getFavorites(auth_token: String?) =
        api.getFavoriteMarkers("Cache-Control", authProp = "Bearer $auth_token").toDomainModel().asFlow()
}
