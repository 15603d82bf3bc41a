/*
 * Synchronizes the signed-in user's folders and favorites between the local database and the
 * server in one suspend pass. Folders are handled first, because favorite links are later resolved
 * against local folder rows. Server folders are inserted or updated locally, and local folders
 * with no online id are created on the server. Server favorites missing locally are then saved as
 * completed and their folder links are written in one batch. Local-only favorites are pushed
 * afterwards, and every exception is logged rather than rethrown.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import logging.ExceptionLogger
import android.content.Context
import analytics.tracking.SentryManager
import app.database.queries.FavoriteFolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import com.alsatra.wellsitenavigatorusa.data.entities.folder.AddFolderBody
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepository2 as FolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2 as LocalFavoriteRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbFoldersRepositoryImpl as LocalFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.MarkerFolderRepository
import logging.AppLog
import timber.log.Timber

/**
 * A stored access token is required; without one the function returns at once, before any database
 * or network access.
 */
suspend fun checkFavoritesAndFolders(context: Context) {
    val preferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)?:return
    val db = WellsiteDatabase.getInstance(context)

    val favoriteRepository = LocalFavoriteRepository(db, null)
    val markerFolderRepository = MarkerFolderRepository(db)
    val folderRepository = LocalFolderRepository(db)

    val remoteFavoriteRepository = FavoriteRepository
    val remoteFolderRepository = FolderRepository

    try {
        // FOLDERS
        val out = remoteFolderRepository.getFolders(accessToken)
        // The folder pass, including the push of local-only folders, runs only when the server
        // returns a non-empty list. A failed or empty reply skips straight to favorites.
        if(out.isSuccessful && out.body()?.data != null && out.body()?.data?.isNotEmpty() == true){
            val folders = out.body()?.data!!

            // This snapshot is read once before the loop, so folders inserted below are not
            // visible to later iterations.
            val allLocalFolders = folderRepository.getAll()
            for (folder in folders){
                // Folders are matched on onlineId. If local row 12 has onlineId 5, server folder 5
                // updates row 12 with its name and layer. A server folder with id 7 and no
                // matching row is inserted.
                if(folder.id !in allLocalFolders.map { it.onlineId }){
                    folderRepository.insertFolder(folder.createdByUser.id,folder.id,folder.name,folder.layerId)
                } else {
                    folderRepository.updateFolder(allLocalFolders.first { it.onlineId == folder.id }.folderId.toInt(),folder.id,folder.name,folder.layerId)
                }
            }

            // Keeps only folders whose onlineId is null, meaning they were never sent to the
            // server.
            val localFoldersWithoutId = allLocalFolders.filterNot { it.onlineId != null }
            for(localFolder in localFoldersWithoutId){
                val out = remoteFolderRepository.createFolder(accessToken,AddFolderBody(localFolder.name,localFolder.layerId))
                if(out.isSuccessful && out.body()?.data != null){
                    val folderFromServer = out.body()?.data!!
                    // This call is reached only after a successful create that has a body. It
                    // receives the server-assigned id together with the local folderId.
                    folderRepository.deleteFolder(folderFromServer.id,localFolder.folderId)
                }
            }
        }

        //FAVORITES
        val out2 = remoteFavoriteRepository.getFavorites(accessToken)
        // A failed or bodiless favorites reply ends the whole sync, so local-only favorites are
        // not pushed either.
        if(!out2.isSuccessful) return
        val favorites = out2.body()?.data ?: return

        // This is read before the saves below, so the ONLY_LOCAL filter later sees the rows as
        // they stood before this sync.
        val favoritesStored = favoriteRepository.getFavorites()

        val favoriteFolderCrossRef = ArrayList<FavoriteFolder>()
        for (favorite in favorites){
            // Favorites that are already stored are not overwritten, but their folder links are
            // still collected below.
            if(favorite.id !in favoritesStored.map { it.markerId })
                favoriteRepository.saveFavorite(
                    favorite.id.toString(),
                    favorite.nickname,
                    DatabaseFavoriteStatus.COMPLETED.value,
                    favorite.rootFolder,
                    EnumParsers.parseFavoriteColor(favorite.color)
                )

            favorite.folders.forEach { folderId ->
                val folder = folderRepository.getFolderById(folderId)
                // Folder ids with no local match are skipped silently. Links for every server
                // favorite go to a single insertLinks call.
                if(folder != null)
                    favoriteFolderCrossRef.add(FavoriteFolder(favorite.id,folder.folderId))
            }
        }

        if(favoriteFolderCrossRef.isNotEmpty())
            markerFolderRepository.insertLinks(favoriteFolderCrossRef)

        val favoritesToSend = favoritesStored.filter {
            it.status == DatabaseFavoriteStatus.ONLY_LOCAL.value
        }

        for (favorite in favoritesToSend){
            try {
                // Null entries and folders without an online id are dropped, so only ids the
                // server assigned are sent.
                val folderNames = folderRepository.getFolderOptions(favorite.markerId.toString()).mapNotNull { it?.onlineId }
                val favoriteToAdd = FavoriteBody(favorite.markerId,favorite.nickname?:"",favorite.color,folderNames,favorite.mainFolder)
                // A marker the server already lists is updated and any other is added. Either way
                // the row is marked completed only on success, so it stays ONLY_LOCAL and is
                // retried on the next sync.
                if(favorite.markerId in favorites.map { it.id }){
                    val out = remoteFavoriteRepository.updateFavorite(accessToken,favoriteToAdd)
                    if(out.isSuccessful){
                        favoriteRepository.markFavoriteCompleted(favorite.markerId.toString())
                    }
                }else{
                    val out = remoteFavoriteRepository.addFavorite(accessToken,favoriteToAdd)
                    if(out.isSuccessful) {
                        favoriteRepository.markFavoriteCompleted(favorite.markerId.toString())
                    }
                }
            }catch (e:Exception){
                // Caught per favorite, so one failing upload does not stop the others.
                ExceptionLogger.log("FetchUtils", e)
                val message = "Error syncing favorite: ${e.message}"
                Timber.tag("FetchUtils").e(message)
                if (AppLog.sentryEnabled) SentryManager.logError(message, "FetchUtils")
            }

        }

    } catch (e:Exception){
        // Catches failures from the folder pass, the favorite fetch and the local saves, ending
        // the sync without rethrowing.
        ExceptionLogger.log("FetchUtils", e)
        val message = "Error checking favorites and folders: ${e.message}"
        Timber.tag("FetchUtils").e(message)
        if (AppLog.sentryEnabled) SentryManager.logError(message, "FetchUtils")
    }
}
