/*
 * Connects the server's favorite markers with the local favorite, folder and folder-link tables.
 * Fetched favorites come back as a flow of domain models. Local writes go through the DAOs, and a
 * lookup maps a server folder id to its local id.
 */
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
     * Uses the same bearer header form as the other repositories, so a null token goes out as
     * "Bearer null".
     */
    suspend fun getFavorites(auth_token: String?) =
        api.getFavoriteMarkers("Cache-Control", authProp = "Bearer $auth_token").toDomainModel().asFlow()

    /** Drops every stored favorite. */
    suspend fun clearDatabase() = favoritesDatabaseDao.replaceAll(emptyList())

    /**
     * Makes one DAO insert per favorite, in list order; an empty list makes no call.
     */
    fun insertFavorites(favorites: List<DatabaseFavorite>) = favorites.forEach { favoritesDatabaseDao.insertFavorite(it) }

    /** The local id of the folder the server knows by this id; null when none is stored. */
    suspend fun getAssociateFolderIdFromServerId(onlineId: Int): Long? = favoriteFolderDao.getFolderId(onlineId)

    /**
     * Writes the link exactly as given, so its folder id must already be the local one, such as a
     * value from getAssociateFolderIdFromServerId.
     */
    suspend fun insertFavoriteFolder(link: FavoriteFolder) = favoriteFolderDao.insertLink(link)
}
