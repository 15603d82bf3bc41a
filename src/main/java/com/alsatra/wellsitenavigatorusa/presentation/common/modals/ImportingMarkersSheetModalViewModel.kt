/*
 * Imports a shared bundle of favorite markers into the local database and mirrors it to the
 * server. The bundle holds folders with their favorites, plus a root-level favorite list. For each
 * folder, the folder, its favorites and their folder links are written locally first. Then the
 * folder is created online, its server id is stored, and each favorite and its gates are pushed.
 * Root favorites are then saved as hidden and pushed with rootFolder set. One background coroutine
 * brackets all of this with the loading event and finishes by running the callback on the main
 * thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceBody
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorites
import com.alsatra.wellsitenavigatorusa.data.entities.folder.AddFolderBody
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.DbFoldersRepositoryImpl as FolderRepository3
import com.alsatra.wellsitenavigatorusa.data.repositories.MarkerFolderRepository
import kotlinx.coroutines.Dispatchers
import logging.ExceptionLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The four database repositories are each built on the same WellsiteDatabase instance, and the
 * three API repositories are used as objects; importFavorites is the class's only method.
 */
class ImportingMarkersSheetModalViewModel(val app: Application) : AndroidViewModel(app) {
    private val dbFoldersRepositoryImpl =  FolderRepository3(WellsiteDatabase.getInstance(app.applicationContext))
    private val dbFavoritesRepositoryImpl = FavoriteRepository2(WellsiteDatabase.getInstance(app.applicationContext), null)
    private val dbFavoriteFoldersRepository = MarkerFolderRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val dbEntranceRepositoryImpl = EntranceRepository2(WellsiteDatabase.getInstance(app.applicationContext))

    private val apiFoldersRepository = FolderRepository2
    private val apiFavoritesRepository = FavoriteRepository
    private val apiEntranceRepository = EntranceRepository
    /**
     * The user id and access token are read from this preference file on every import call, not
     * cached at construction.
     */
    private val sharedPreferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    /**
     * Set to true when the import coroutine starts and to false just before the callback;
     * postValue is used because both updates happen on the IO dispatcher.
     */
    private val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    fun importFavorites(
        favorites: ShareFavorites?,
        callback: () -> Unit
    ){
        // A null bundle returns before anything is launched, so no loading event is posted and the
        // callback is never invoked; a missing access token below behaves the same way.
        favorites ?: return
        // A missing user id falls back to -1 and is still passed to insertFolder as the type, so
        // only the access token is required to proceed.
        val userId = sharedPreferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        val accessToken = sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
        val mainFolderFavorites = favorites.favorites
        val folders = favorites.folders
        // All database and network work runs on Dispatchers.IO inside viewModelScope, so it is
        // tied to this ViewModel's scope.
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            for (folder in folders.orEmpty()) {
                // The folder row is created with no online id; the returned row id is used for the
                // folder links and later to attach the server id.
                var newFolderId = dbFoldersRepositoryImpl.insertFolder(
                    type = userId,
                    onlineId = null ,
                    name = folder.name,
                    layerId = folder.layerId
                )
                // Each favorite is stored as ONLY_LOCAL, visible, and linked to the new folder
                // before any network call, so the local import does not depend on the server.
                folder.favorites?.forEach { favorite ->//importing favorites in folder to db
                    dbFavoritesRepositoryImpl.saveFavorite(
                        locationId = favorite.markerId,
                        nickname = favorite.nickname,
                        status = DatabaseFavoriteStatus.ONLY_LOCAL.value,
                        hidden = false,
                        color = EnumParsers.parseFavoriteColor(favorite.color)
                    )
                    dbFavoritesRepositoryImpl.markFavoriteLocal(favorite.markerId)
                    dbFavoriteFoldersRepository.insertLink(
                        favorite.markerId,
                        newFolderId
                    )
                }
                // a failure here skips the rest of this folder
                try {
                    // Only a thrown exception jumps to the outer catch; a non-successful response
                    // does not throw, so the favorites are still pushed afterward.
                    val response = apiFoldersRepository.createFolder(
                        accessToken,
                        AddFolderBody(
                            name = folder.name,
                            layerId = folder.layerId
                        )
                    )
                    // If the response fails or has no body, the folder keeps its null online id,
                    // and getFolderOptions below then contributes nothing for it.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            dbFoldersRepositoryImpl.updateFolder(
                                newFolderId.toInt(), it.data.id,
                                folder.name, folder.layerId
                            )
                        }
                    }
                    folder.favorites?.forEach { favorite ->//importing sync favorites in folder to api
                        val fav = dbFavoritesRepositoryImpl.getFavorite(favorite.markerId)
                        // Collects the online ids of every folder linked to this marker and drops
                        // unsynced ones. For example, links to folders with online ids 7 and null
                        // give [7]. The lookup is by marker, so links from earlier folders are
                        // included too.
                        val folders = dbFoldersRepositoryImpl.getFolderOptions(
                            favorite.markerId
                        ).mapNotNull { it?.onlineId }
                        // rootFolder copies the stored favorite's mainFolder flag and defaults to
                        // false when getFavorite returns no row.
                        val response = apiFavoritesRepository.addFavorite(
                            accessToken,
                            FavoriteBody(
                                markerId = favorite.markerId.toInt(),
                                nickname = favorite.nickname?:"",
                                color = favorite.color,
                                folders = folders,
                                rootFolder = fav?.mainFolder ?: false
                            )
                        )
                        // Only a successful response marks the favorite completed; otherwise it
                        // keeps the local status set earlier.
                        if (response.isSuccessful){
                            dbFavoritesRepositoryImpl.markFavoriteCompleted(favorite.markerId)
                        }

                        // Gates of folder favorites are inserted without the duplicate check used
                        // for root favorites below. Each gate has its own try, so one failed
                        // upload does not stop the rest.
                        favorite.gates?.forEach { item ->
                            val id = dbEntranceRepositoryImpl.insertEntrance(
                                item.name,
                                item.latitude,
                                item.longitude,
                                null,
                                favorite.markerId
                            )
                            try {
                                val response = apiEntranceRepository.addEntrance(
                                    accessToken,
                                    AddEntranceBody(
                                        markerId = favorite.markerId.toInt(),
                                        name = item.name,
                                        latitude = item.latitude,
                                        longitude = item.longitude
                                    )
                                )

                                if (response.isSuccessful){
                                    // The server entrance id from the response is recorded
                                    // together with the local row id; a null body or null data
                                    // leaves the local entrance unchanged.
                                    response.body()?.data?.let { dbEntranceRepositoryImpl.updateEntrance(it.id, id.toString())  }
                                }
                            }catch (e: Exception){
                                ExceptionLogger.log("Marker", e)
                            }

                        }

                    }
                } catch (e: Exception){
                    ExceptionLogger.log("Marker", e)
                }
            }
            // Root favorites are processed only after every folder. They are stored with hidden =
            // true and get no folder link.
            mainFolderFavorites?.forEach { favorite ->
                dbFavoritesRepositoryImpl.saveFavorite(
                    locationId = favorite.markerId,
                    nickname = favorite.nickname,
                    status = DatabaseFavoriteStatus.ONLY_LOCAL.value,
                    hidden = true,
                    color = EnumParsers.parseFavoriteColor(favorite.color)
                )
                dbFavoritesRepositoryImpl.markFavoriteLocal(favorite.markerId)

                try {
                    // Sent with an empty folder list and rootFolder = true. A failure here is only
                    // logged, and the favorite's gates are still processed.
                    val response = apiFavoritesRepository.addFavorite(
                        accessToken,
                        FavoriteBody(
                            markerId = favorite.markerId.toInt(),
                            nickname = favorite.nickname?:"",
                            color = favorite.color,
                            folders = emptyList(),
                            rootFolder = true
                        )
                    )
                    if (response.isSuccessful){
                        dbFavoritesRepositoryImpl.markFavoriteCompleted(favorite.markerId)
                    }
                }catch (e: Exception){
                    ExceptionLogger.log("FolderFavorite", e)
                }

                favorite.gates?.forEach { item ->
                    val database = WellsiteDatabase.getInstance(app.applicationContext)
                    val entranceRepo = EntranceRepository2(database)
                    // filterIsInstance keeps only Entrance objects and drops nulls from the
                    // returned list.
                    val list = entranceRepo.getAllEntrances().filterIsInstance<com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance>()
                    // skip gates that are already stored locally
                    var isDangling = false
                    // A gate counts as stored only when its name, latitude and longitude are all
                    // exactly equal. The marker id is not compared, so an identical gate on
                    // another marker also matches.
                    list.forEach {  alsatraEntrance ->
                        if((alsatraEntrance.name == item.name && item.latitude == alsatraEntrance.latitude && item.longitude == alsatraEntrance.longitude)) isDangling = true
                    }
                    if(!isDangling){
                        val id = entranceRepo.insertEntrance(
                            item.name,
                            item.latitude,
                            item.longitude,
                            null,
                            favorite.markerId
                        )
                        try {
                            val response = apiEntranceRepository.addEntrance(
                                accessToken,
                                AddEntranceBody(
                                    markerId = favorite.markerId.toInt(),
                                    name = item.name,
                                    latitude = item.latitude,
                                    longitude = item.longitude
                                )
                            )

                            if (response.isSuccessful){
                                response.body()?.data?.let { entranceRepo.updateEntrance(it.id, id.toString())  }
                            }
                        }catch (e: Exception){
                            ExceptionLogger.log("Favorites", e)
                        }
                    }

                }

            }
            // Reached even when API calls failed, because every failure inside the loops is caught
            // and logged, so the callback does not signal full success.
            _loading.postValue(false)
            withContext(Dispatchers.Main) {
                callback.invoke()
            }
        }

    }
}
