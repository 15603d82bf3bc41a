package com.alsatra.wellsitenavigatorusa.data.repositories

import androidx.room.util.performBlocking
import app.database.queries.DatabaseFavorite
import app.database.queries.FavoriteFolder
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

    /** Removes every stored favorite and its folder links. */
    fun clearDatabase() {
        performBlocking(favoritesDatabaseDao.database, false, true) { connection ->
            connection.prepare("DELETE FROM favorite_folder").use { it.step() }
            connection.prepare("DELETE FROM favorites").use { it.step() }
        }
    }

    suspend fun insertFavorites(favorites: List<DatabaseFavorite>) = favoritesDatabaseDao.replaceAll(favorites)

    /** The local id of the folder the server knows by [serverId], null when there is none. */
    suspend fun getAssociateFolderIdFromServerId(serverId: Int): Long? = favoriteFolderDao.getFolderId(serverId)

    suspend fun insertFavoriteFolder(favoriteFolder: FavoriteFolder) = favoriteFolderDao.insertLink(favoriteFolder)
}
