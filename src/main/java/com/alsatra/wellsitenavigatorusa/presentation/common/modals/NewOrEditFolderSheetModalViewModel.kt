/*
 * Creates, renames and imports folders of favorites by writing to the local database first and
 * then repeating each change on the server. Each action reads the user id, access token or layer
 * id from one preferences file and returns early if a required string is missing. Work then runs
 * on the IO dispatcher in viewModelScope. A new folder row gets a null online id, which is filled
 * in with the server's id only after a successful create request, so a failed request leaves the
 * local rows in place. The three folder actions set loading to true, reset it afterwards and pass
 * the layer id to the callback on the main thread; existFolder reports a duplicate check instead.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceBody
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.folder.AddFolderBody
import com.alsatra.wellsitenavigatorusa.data.entities.folder.UpdateFolderBody
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository as EntranceRepositoryApi
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2 as EntranceRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository as FavoriteRepositoryApi
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2 as FavoriteRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepository2 as FolderRepositoryApiV2
import com.alsatra.wellsitenavigatorusa.data.repositories.DbFoldersRepositoryImpl as FolderRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.MarkerFolderRepository as MarkerFolderRepositoryImpl
import logging.ExceptionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds its own repository instances when the view model is created, so nothing is injected from
 * outside.
 */
class NewOrEditFolderSheetModalViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * The four database-backed repositories are each built from WellsiteDatabase.getInstance, so
     * their reads and writes here go to whatever database that call returns.
     */
    private val dbFoldersRepositoryImpl: FolderRepositoryImpl =
        FolderRepositoryImpl(WellsiteDatabase.getInstance(app.applicationContext))
    private val dbFavoritesRepositoryImpl: FavoriteRepositoryImpl =
        FavoriteRepositoryImpl(WellsiteDatabase.getInstance(app.applicationContext), null)
    private val dbFavoriteFoldersRepository : MarkerFolderRepositoryImpl =
        MarkerFolderRepositoryImpl(WellsiteDatabase.getInstance(app.applicationContext))
    private val dbEntranceRepositoryImpl: EntranceRepositoryImpl =
        EntranceRepositoryImpl(WellsiteDatabase.getInstance(app.applicationContext))
    /**
     * These three are assigned from the type names themselves, so they are object instances shared
     * with any other code that uses them.
     */
    private val apiFoldersRepository: FolderRepositoryApiV2 = FolderRepositoryApiV2
    private val apiFavoritesRepository: FavoriteRepositoryApi = FavoriteRepositoryApi
    private val apiEntranceRepository: EntranceRepositoryApi = EntranceRepositoryApi
    private val sharedPreferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * Both values are set with postValue, which lets the coroutines on the IO dispatcher update
     * them without switching to the main thread.
     */
    private val _loading = SingleLiveEvent<Boolean>()
    private val _existFolder = SingleLiveEvent<Boolean>()

    val existFolder: LiveData<Boolean>
        get() = _existFolder

    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Returns without touching loading or calling the callback when shareFolder is null or no
     * access token is stored. The layer id comes from the shared folder, not from preferences, and
     * that same value is passed to the callback.
     */
    fun importFolder(name: String, shareFolder: ShareFolder?, callback: (String) -> Unit) {
        if (shareFolder == null)
            return
        // Falls back to -1 when no user id is stored, and that value is still used as the folder
        // owner.
        val userId = sharedPreferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        val accessToken = sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
        val layerId = shareFolder.layerId
        val favorites = shareFolder.favorites
        viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            // Inserted with a null online id. The returned local id is used both to link favorites
            // and to attach the server id later.
            val folderId = dbFoldersRepositoryImpl
                .insertFolder(userId, null, name, shareFolder.layerId)
            favorites?.forEach { fav ->
                dbFavoritesRepositoryImpl.saveFavorite(
                    locationId = fav.markerId,
                    nickname = fav.nickname,
                    status = DatabaseFavoriteStatus.ONLY_LOCAL.value,
                    hidden = false,
                    color = EnumParsers.parseFavoriteColor(fav.color)
                )
                // Every imported favorite is saved as ONLY_LOCAL, marked local and linked to the
                // new folder before any network call, so the import stays local if the server
                // steps fail.
                dbFavoritesRepositoryImpl.markFavoriteLocal(fav.markerId)
                dbFavoriteFoldersRepository.insertLink(fav.markerId, folderId)
            }
            // One try covers the folder request and the whole favorites loop. An exception from
            // createFolder or any addFavorite skips the remaining favorites, but loading is still
            // reset and the callback still runs, because those steps come after the catch.
            try {
                val response = apiFoldersRepository.createFolder(
                    accessToken,
                    AddFolderBody(name, layerId)
                )
                // If the request fails or the body is null, the folder keeps its null online id.
                // Favorites are still uploaded, but mapNotNull below drops that folder from their
                // folder lists.
                if (response.isSuccessful) {
                    val folderResponse = response.body()
                    if (folderResponse != null) {
                        dbFoldersRepositoryImpl
                            .updateFolder(folderId.toInt(), folderResponse.data.id, name, layerId)
                    }
                }
                // rootFolder is taken from the stored favorite's mainFolder and falls back to
                // false when getFavorite returns null or the field is null.
                favorites?.forEach { fav ->
                    val isCompleted = dbFavoritesRepositoryImpl.getFavorite(fav.markerId)?.mainFolder ?: false
                    // get online folder ids
                    val folders = dbFoldersRepositoryImpl.getFolderOptions(fav.markerId)
                        .mapNotNull { favoriteFolder -> favoriteFolder?.onlineId }

                    // A null nickname is sent as an empty string, and the marker id is converted
                    // with toInt for the request body.
                    val favoriteResponse = apiFavoritesRepository.addFavorite(
                        token = accessToken,
                        body = FavoriteBody(
                            markerId = fav.markerId.toInt(),
                            nickname = fav.nickname ?: "",
                            color = fav.color,
                            folders = folders,
                            rootFolder = isCompleted
                        )
                    )

                    // Only a successful response marks the favorite completed; otherwise it keeps
                    // the local mark set earlier.
                    if (favoriteResponse.isSuccessful) {
                        dbFavoritesRepositoryImpl.markFavoriteCompleted(fav.markerId)
                    }

                    // Gates are stored and sent whether or not the favorite upload succeeded. Each
                    // gate is inserted locally with a null fourth argument before its request is
                    // made.
                    fav.gates?.forEach { gate ->
                        val id = dbEntranceRepositoryImpl.insertEntrance(
                            gate.name,
                            gate.latitude,
                            gate.longitude,
                            null,
                            fav.markerId
                        )
                        // The inner try keeps one failing gate from stopping the others; its error
                        // is logged and the loop goes on.
                        try {
                            val entranceResponse = apiEntranceRepository.addEntrance(
                                accessToken,
                                AddEntranceBody(
                                    markerId = fav.markerId.toInt(),
                                    name = gate.name,
                                    latitude = gate.latitude,
                                    longitude = gate.longitude
                                )
                            )

                            // Stores the server's entrance id against the local row, passing the
                            // local id as a string.
                            if (entranceResponse.isSuccessful) {
                                entranceResponse.body()?.data?.let { entrance ->
                                    dbEntranceRepositoryImpl.updateEntrance(
                                        entrance.id,
                                        id.toString()
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.log("Folder", e)
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.log("Folder", e)
            }
            // Runs after both success and caught failure, so the sheet always leaves its loading
            // state once the coroutine finishes.
            _loading.postValue(false)
            withContext(Dispatchers.Main) {
                callback(layerId)
            }
        }

    }

    /**
     * Checks the folders belonging to the stored user id. For example, with a folder "A" linked to
     * ids [3, 5], markers [3, 5] give true, while [5, 3] give false because ids are compared by
     * position. A size mismatch or null link list also gives false. The loop does not stop at a
     * match, so every folder is examined before the single result is posted.
     */
    fun existFolder(name: String, markers: ArrayList<FavoriteNormalData>) {
        viewModelScope.launch(Dispatchers.IO) {
            val userId = sharedPreferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
            val folders = dbFoldersRepositoryImpl.getAll(userId)
            var exists = false
            // a folder exists when its name and its ordered marker ids both match
            for (i in 0 until folders.size) {
                val sameName = folders[i].name == name
                var sameMarkers = true
                if (sameName) {
                    // The linked ids are read only for folders whose name already matches, which
                    // avoids a database query for the others.
                    val markerIds = dbFavoriteFoldersRepository.getLinkedFolderIds(folders[i].folderId)
                    if (markerIds != null && markerIds.size == markers.size) {
                        for (j in markerIds.indices) {
                            // Both sides go through toInt before comparing, so ids of different
                            // numeric types can be compared.
                            if (markerIds[j].toInt() != markers[j].id.toInt()) {
                                sameMarkers = false
                            }
                        }
                    } else {
                        sameMarkers = false
                    }
                }
                if (sameName && sameMarkers) {
                    exists = true
                }
            }
            _existFolder.postValue(exists)
        }
    }
    /**
     * Renames the folder using the layer stored in preferences. A missing layer or token returns
     * before loading is set. loading is posted on the calling thread, before the coroutine starts.
     */
    fun editFolder(folderId: Long, newName: String, callback: (String) -> Unit) {

        val layerId = sharedPreferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: return
        val accessToken = sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
        _loading.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            // The local rename happens first and keeps the folder's current online id, so the new
            // name is saved even if the network step below fails.
            dbFoldersRepositoryImpl.updateFolder(folderId.toInt(), dbFoldersRepositoryImpl.getOnlineId(folderId), newName, layerId)
            try {
                // The online id is read again here, and it decides between updating the existing
                // server folder and creating one for a folder that was never uploaded.
                val onlineId = dbFoldersRepositoryImpl.getOnlineId(folderId)

                if (onlineId != null) {
                    // The update response is not inspected, so a rejected rename still resets
                    // loading and calls the callback with no error logged.
                    apiFoldersRepository.updateFolder(
                        accessToken, UpdateFolderBody(
                            folderId = onlineId, name = newName
                        )
                    )
                } else {
                    val folderResponse = apiFoldersRepository.createFolder(
                        accessToken, AddFolderBody(name = newName, layerId = layerId)
                    )
                    if (folderResponse.isSuccessful) {
                        val folder = folderResponse.body()
                        if (folder != null) {
                            // This stores the server id on the local folder, using the same call as
                            // insertFolder and importFolder.
                            dbFoldersRepositoryImpl.updateFolder(
                                folderId.toInt(), folder.data.id, newName, layerId
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.log("Folder", e)
            }
            _loading.postValue(false)
            withContext(Dispatchers.Main) {
                callback(layerId)
            }
        }
    }

    /**
     * Same local-then-server order as importFolder, but for an empty folder in the user's stored
     * layer. Missing token or layer returns before loading is set or any row is written.
     */
    fun insertFolder(name: String, callback: (String) -> Unit) {
        val userId = sharedPreferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        val accessToken = sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
        val layerId = sharedPreferences.getString(PreferenceHelper.Key.USER_LAYER.key, null) ?: return

        _loading.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            // Inserted with a null online id. If the create request fails, the folder stays local
            // with that null id and no retry happens here.
            val folderId = dbFoldersRepositoryImpl
                .insertFolder(userId, null, name, layerId)
            try {
                val response = apiFoldersRepository.createFolder(
                    accessToken, AddFolderBody(name, layerId)
                )

                if (response.isSuccessful) {
                    val folder = response.body()
                    if (folder != null) {
                        dbFoldersRepositoryImpl
                            .updateFolder(folderId.toInt(), folder.data.id, name, layerId)

                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.log("Folder", e)
            }
            _loading.postValue(false)
            withContext(Dispatchers.Main) {
                callback(layerId)
            }
        }
    }
}
