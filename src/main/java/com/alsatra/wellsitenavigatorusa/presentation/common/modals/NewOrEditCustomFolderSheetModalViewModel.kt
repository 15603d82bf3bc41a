/*
 * Backs a sheet that creates, imports, renames and duplicate-checks custom marker folders. Insert,
 * import and edit each write to the local database first on the IO dispatcher. They then try to
 * mirror the change through the remote API, using the access token from shared preferences, and
 * store the server's id locally when the call succeeds. Network exceptions are caught and logged,
 * so the local change stays even when the remote call fails. Progress goes out through the loading
 * event and callbacks run on the main thread, while the duplicate check answers only through the
 * existFolder event.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseCustomMarkerStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.AddCustomFolderBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.UpdateCustomFolderBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.AddCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.FolderCustomMarkerBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomFoldersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import kotlinx.coroutines.Dispatchers
import logging.ExceptionLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewOrEditCustomFolderSheetModalViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * Each local repository is built from WellsiteDatabase.getInstance with the application
     * context.
     */
    private val dbCustomFoldersRepositoryImpl = DbCustomFoldersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val dbCustomMarkersRepositoryImpl = DbCustomMarkersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val dbCustomMarkerFoldersRepositoryImpl = CustomMarkerFolderRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val apiCustomFoldersRepository = CustomFolderRepository
    private val apiCustomMarkersRepository = CustomMarkersRepository
    /**
     * The user id and access token are read from this file at the start of each call rather than
     * cached, so a login change applies to the next operation.
     */
    private val sharedPreferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    /**
     * Set to true before the database and network work and back to false just before the callback
     * runs, including when the remote call threw.
     */
    private val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading
    /**
     * Carries the result of existFolder, since that method takes no callback.
     */
    private val _existFolder = SingleLiveEvent<Boolean>()
    val existFolder: LiveData<Boolean>
        get() = _existFolder

    /**
     * If no access token is stored, nothing happens: no local folder is created and the callback
     * never runs. A missing user id falls back to -1 and is still used for the insert.
     */
    fun insertFolder(name: String, callback: () -> Unit) {
        sharedPreferences.getInt(PreferenceHelper.Key.USER_ID.key, -1).let { userId ->
            sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)?.let { token ->
                val customFolderBody = AddCustomFolderBody(name)
                _loading.postValue(true)
                viewModelScope.launch(Dispatchers.IO) {
                    // The local insert comes first so the folder exists offline; its returned
                    // local id is what the server's folder id is later attached to.
                    val folderId = dbCustomFoldersRepositoryImpl.insertFolder(userId, name, null)

                    try {
                        // An unsuccessful response or a null body leaves the local folder without
                        // a server id, and no error is raised.
                        apiCustomFoldersRepository.addCustomFolder(token, customFolderBody).let { customFolder ->
                            if (customFolder.isSuccessful) {
                                val successData = customFolder.body()
                                if (successData != null) {
                                    // Called with the server's folder id first and the local
                                    // folder id second; editFolder reads getOnlineFolderId to
                                    // choose between updating and creating remotely.
                                    dbCustomFoldersRepositoryImpl.updateFolderTimestamp(successData.data.id, folderId)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.log("Folder", e)
                    }

                    // Runs after the try/catch, so the spinner clears whether or not the upload
                    // worked.
                    _loading.postValue(false)
                    withContext(Dispatchers.Main) {
                        callback()
                    }
                }
            }
        }
    }

    /**
     * A null folder returns at once without calling the callback.
     */
    fun importFolder(name: String, folder: ShareCustomFolder?, callback: () -> Unit) {
        if (folder == null) {
            return
        }

        val customMarkers = folder.customMarkers

        sharedPreferences.getInt(PreferenceHelper.Key.USER_ID.key, -1).let { userId ->
            sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)?.let { token ->

                viewModelScope.launch(Dispatchers.IO) {
                    // Here loading is posted inside the coroutine, whereas insertFolder posts it
                    // before launching.
                    _loading.postValue(true)

                    val folderId = dbCustomFoldersRepositoryImpl.insertFolder(userId, name, null)

                    // Each marker must have a non-null name, because the name is asserted here
                    // outside the try block. Each marker is stored as ONLY_LOCAL, and its markerId
                    // field is overwritten with the new local row id as a string, so the upload
                    // loop below works with local ids.
                    customMarkers?.forEachIndexed { index, folderCustomMarker ->
                        folderCustomMarker.markerId = dbCustomMarkersRepositoryImpl.insertCustomMarker(
                            folderCustomMarker.lat,
                            folderCustomMarker.lng,
                            0,
                            DatabaseCustomMarkerStatus.ONLY_LOCAL.value,
                            null,
                            folderCustomMarker.name!!,
                            folderCustomMarker.color,
                            false).toString()
                        // The marker's position in the shared list is passed as the first
                        // argument.
                        dbCustomMarkerFoldersRepositoryImpl.addMarkerToFolder(index, folderCustomMarker.markerId, folderId)
                    }

                    try {
                        // Markers are uploaded only when this folder creation response is
                        // successful.
                        val response = apiCustomFoldersRepository.addCustomFolder(token, AddCustomFolderBody(name))

                        if (response.isSuccessful) {
                            response.body()?.let {
                                dbCustomFoldersRepositoryImpl.updateFolderTimestamp(it.data.id, folderId)
                            }

                            // Only folders that already have an online id are sent. For example,
                            // take a marker in this new folder (online id 42, set just above) that
                            // is also in a never-synced folder: its body carries only
                            // FolderCustomMarkerBody(42, 0).
                            customMarkers?.forEach { marker ->
                                val markerFolders = dbCustomFoldersRepositoryImpl.getFoldersForMarker(marker.markerId).map { it?.onlineId }

                                apiCustomMarkersRepository.addCustomMarkers(
                                    token,
                                    AddCustomMarkersBody(
                                        marker.name ?: "",
                                        marker.lat,
                                        marker.lng,
                                        marker.color,
                                        false, markerFolders.filterNotNull().map { FolderCustomMarkerBody(it, 0) }
                                    )
                                ).body()?.let { newId ->
                                    newId.data?.let {
                                        // Stores the server's marker id for the local marker and
                                        // marks it completed. Markers whose response has no data
                                        // stay ONLY_LOCAL.
                                        dbCustomMarkersRepositoryImpl.updateMarkerFolder(it.id, marker.markerId)
                                        dbCustomMarkersRepositoryImpl.setMarkerCompleted(marker.markerId)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ExceptionLogger.log("Folder", e)
                    }

                    _loading.postValue(false)

                    withContext(Dispatchers.Main) {
                        callback()
                    }
                }
            }
        }
    }

    /**
     * With no stored token even the local rename is skipped and the callback does not run.
     */
    fun editFolder(folderId: Long, newName: String, callback: () -> Unit) {

        sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)?.let { token ->
            _loading.postValue(true)
            viewModelScope.launch(Dispatchers.IO) {
                dbCustomFoldersRepositoryImpl.updateFolderName(newName, folderId)
                try {
                    // A null online id means the folder was never synced, so it is created
                    // remotely under the new name instead of being updated.
                    val onlineFolderId = dbCustomFoldersRepositoryImpl.getOnlineFolderId(folderId)
                    if (onlineFolderId != null) {
                        // The update response is not inspected, so a rejected rename still leaves
                        // the new name in place locally.
                        apiCustomFoldersRepository.updateCustomFolder(token, UpdateCustomFolderBody(onlineFolderId, newName))
                    } else {
                        val response = apiCustomFoldersRepository.addCustomFolder(token, AddCustomFolderBody(newName))
                        if (response.isSuccessful) {
                            response.body()?.let {
                                dbCustomFoldersRepositoryImpl.updateFolderTimestamp(it.data.id, folderId)
                            }
                        }
                    }
                } catch (e: Exception) {
                    ExceptionLogger.log("Folder", e)
                }

                _loading.postValue(false)

                withContext(Dispatchers.Main) {
                    callback()
                }
            }
        }
    }

    /**
     * Posts true only when some folder of this user has exactly this name, the same marker count,
     * and matching marker ids in the same order.
     */
    fun existFolder(name: String, markers: ArrayList<CustomMarkerNormalData>) {
        viewModelScope.launch(Dispatchers.IO) {
            sharedPreferences.getInt(PreferenceHelper.Key.USER_ID.key, -1).let { userId ->
                val folders = dbCustomFoldersRepositoryImpl.getAll(userId)
                val existFolder = kotlin.run {
                    var exists = false
                    // The loop does not stop at a match; later folders are still checked, but
                    // exists never goes back to false.
                    for (i in 0..<folders.size) {
                        if (folders[i]?.name == name) {
                            // folders[i] cannot be null here, because a null entry's name compares
                            // unequal to the non-null name.
                            val folderId = folders[i]?.folderId!!
                            val markerIds = dbCustomMarkerFoldersRepositoryImpl.getMarkerIdsByFolder(folderId)

                            // A missing or blank marker id is not counted as a difference
                            val sameMarkers = markerIds.size == markers.size && run {
                                var same = true
                                // Ids are compared by position. For stored ids [5, 7], markers
                                // with ids ["5", ""] count as the same, while ["7", "5"] differ. A
                                // non-numeric id makes toInt throw.
                                for (j in 0..<markerIds.size) {
                                    val id = markers.getOrNull(j)?.id
                                    if (id != null && id.isNotBlank() && markerIds[j] != id.toInt()) {
                                        same = false
                                    }
                                }
                                same
                            }

                            if (sameMarkers) {
                                exists = true
                            }
                        }
                    }
                    exists
                }
                // Posting false explicitly lets observers react to "no duplicate" as well.
                if (existFolder) {
                    _existFolder.postValue(true)
                } else {
                    _existFolder.postValue(false)
                }
            }
        }
    }
}
