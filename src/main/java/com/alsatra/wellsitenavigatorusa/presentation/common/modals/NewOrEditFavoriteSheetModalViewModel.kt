/*
 * Backs a sheet that creates, edits or deletes a favorite marker by writing each change to the
 * local database first and then sending it to the server. The folder choice lives in
 * selectedFolders, where a null entry marks the main folder: insert and edit split it into an
 * inMainFolder flag and real folders, whose local ids become link rows and whose online ids go
 * into the request body. Each operation posts loading true and works on the IO dispatcher. After
 * the server call succeeds or its exception is caught and logged, it posts loading false and runs
 * the callback on the main thread. Only a successful server reply marks the local favorite
 * completed.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.DbFoldersRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.MarkerFolderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewOrEditFavoriteSheetModalViewModel(val app: Application) : AndroidViewModel(app) {

    private val sharedPreferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * Server calls go through the FavoriteRepository object itself, while each database repository
     * is built on WellsiteDatabase.getInstance.
     */
    private val apiFavoriteRepository: FavoriteRepository = FavoriteRepository
    private val dbFavoritesRepositoryImpl: FavoriteRepository2 =
        FavoriteRepository2(WellsiteDatabase.getInstance(app.applicationContext), null)
    private val dbFoldersRepositoryImpl: DbFoldersRepositoryImpl =
        DbFoldersRepositoryImpl(WellsiteDatabase.getInstance(app.applicationContext))
    private val dbFavoritesFoldersRepositoryImpl: MarkerFolderRepository =
        MarkerFolderRepository(WellsiteDatabase.getInstance(app.applicationContext))

    private val _selectedFolders: MutableLiveData<List<Folder?>> = MutableLiveData()

    private val _navigate = SingleLiveEvent<NavDirections>()

    private val _loading = SingleLiveEvent<Boolean>()

    /**
     * Starting with only the main folder means a favorite saved without changing folders gets
     * inMainFolder true and no folder links.
     */
    init {
        // A null entry stands for the main folder
        _selectedFolders.postValue(listOf(null))
    }

    fun insertFavorite(markerId: String, nickname: String?, color: FavoriteColors, callback: () -> Unit) {
        // The non-null assertion throws on the calling thread if no access token is stored, before
        // anything is written locally.
        val token = sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)!!
        var inMainFolder = false

        // The value set in init arrives through postValue, so it can still be null right after
        // construction; in that case nothing is saved, loading is not posted and the callback
        // never runs.
        if (selectedFolders.value != null) {
            // For example, [null, folderA] gives inMainFolder true and links folderA, while
            // [folderA] gives inMainFolder false.
            if (selectedFolders.value!!.isNotEmpty() && selectedFolders.value!!.any { it == null }) {
                inMainFolder = true
            }

            // The folder list is taken before launching, so a later setSelectedFolders call does
            // not change what this save uses.
            val folders = selectedFolders.value?.filterNotNull()
            _loading.postValue(true)

            viewModelScope.launch(Dispatchers.IO) {
                // The favorite is stored as ONLY_LOCAL and becomes completed only after a
                // successful server reply, so a failed request leaves it marked local.
                dbFavoritesRepositoryImpl.saveFavorite(markerId, nickname, DatabaseFavoriteStatus.ONLY_LOCAL.value, inMainFolder, color)

                folders?.forEach {
                    dbFavoritesFoldersRepositoryImpl.insertLink(markerId, it.folderId)
                }

                // Folders whose onlineId is null are still linked locally but are left out of the
                // server body.
                val foldersIds = folders?.mapNotNull { it.onlineId } ?: emptyList()

                try {
                    // A markerId that is not numeric makes toInt throw inside the try, so the
                    // local save stands but no request is sent.
                    val body = FavoriteBody(markerId.toInt(), nickname.orEmpty(), color.value, foldersIds, inMainFolder)
                    val response = apiFavoriteRepository.addFavorite(token, body)
                    if (response.isSuccessful) {
                        dbFavoritesRepositoryImpl.markFavoriteCompleted(markerId)
                    }
                } catch (e: Exception) { logging.ExceptionLogger.log("Favorites", e) }

                _loading.postValue(false)
                withContext(Dispatchers.Main) { callback() }
            }
        }
    }

    fun editFavorite(markerId: String, nickname: String?, selectedColor: FavoriteColors, callback: () -> Unit) {
        val token = sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)!!
        var inMainFolder = false

        if (selectedFolders.value != null) {
            if (selectedFolders.value!!.isNotEmpty() && selectedFolders.value!!.any { it == null }) {
                inMainFolder = true
            }

            val folders = selectedFolders.value?.filterNotNull()
            _loading.postValue(true)

            viewModelScope.launch(Dispatchers.IO) {
                // Update local data
                dbFavoritesRepositoryImpl.updateFavorite(markerId, nickname, DatabaseFavoriteStatus.ONLY_LOCAL.value, inMainFolder, selectedColor)

                // All existing links are removed before re-inserting, so folders taken out of the
                // selection do not keep their links.
                dbFavoritesFoldersRepositoryImpl.deleteByMarkerId(markerId)

                folders?.forEach {
                    dbFavoritesFoldersRepositoryImpl.insertLink(markerId, it.folderId)
                }

                // Update remote data
                val foldersIds = folders?.mapNotNull { it.onlineId } ?: emptyList()

                try {
                    val body = FavoriteBody(markerId.toInt(), nickname.orEmpty(), selectedColor.value, foldersIds, inMainFolder)
                    val response = apiFavoriteRepository.updateFavorite(token, body)
                    if (response.isSuccessful) {
                        dbFavoritesRepositoryImpl.markFavoriteCompleted(markerId)
                    }
                } catch (e: Exception) { logging.ExceptionLogger.log("Favorites", e) }

                _loading.postValue(false)
                withContext(Dispatchers.Main) { callback() }
            }
        }
    }

    fun deleteFavorite(id: String, callback: () -> Unit) {
        _loading.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            // Local removal happens whatever the server does; a failed or rejected server delete
            // only gets logged.
            dbFavoritesRepositoryImpl.deleteFavorite(id)

            dbFavoritesFoldersRepositoryImpl.deleteByMarkerId(id)

            try {
                // Delete also from server database
                val token = sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)!!
                apiFavoriteRepository.removeFavoriteById(token, id.toInt())
            } catch (e: Exception) { logging.ExceptionLogger.log("Favorites", e) }

            _loading.postValue(false)
            withContext(Dispatchers.Main) { callback() }
        }
    }

    fun onChangeFoldersButtonClicked() {
        // Assigning value directly means this must run on the main thread; a null selection falls
        // back to the main folder only.
        _navigate.value = NewOrEditFavoriteSheetModalFragmentDirections.actionNewOrEditFavoriteSheetModalFragmentToSelectFoldersSheetModalFragment(
            false, SelectedFolders(selectedFolders.value ?: listOf(null)))
    }

    val selectedFolders: LiveData<List<Folder?>> get() = _selectedFolders
    val loading: LiveData<Boolean> get() = _loading
    val navigate: LiveData<NavDirections> get() = _navigate

    /**
     * postValue lets the folder picker's result arrive from any thread, with the new list
     * appearing later on the main thread.
     */
    fun setSelectedFolders(folders: List<Folder?>) { _selectedFolders.postValue(folders) }
}
