/*
 * Loads the current user's folders and custom folders from the local database for a
 * folder-selection sheet and exposes them as LiveData. The constructor starts both loads at once
 * on IO coroutines, reading the user id, layer and feature list from SharedPreferences. Each load
 * sets the shared loading flag to true before its query and back to false after it. The last
 * selection is kept as a plain field that callers write and read directly.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomFoldersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbFoldersRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectFoldersSheetModalViewModel(val app: Application) : AndroidViewModel(app) {
    private val dbFolderRepository: DbFoldersRepositoryImpl =
        DbFoldersRepositoryImpl(
            WellsiteDatabase.getInstance(app.applicationContext)
        )

    private val sharedPreferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences(
            "wellsite_preferences",
            Context.MODE_PRIVATE
        )

    private val dbCustomFolderRepository: DbCustomFoldersRepository = DbCustomFoldersRepository(
        WellsiteDatabase.getInstance(app.applicationContext)
    )

    private val _foldersList: MutableLiveData<List<Folder?>?> = MutableLiveData()
    private val _customFoldersListWithMarkers: MutableLiveData<List<CustomFolderWithMarkers>> =
        MutableLiveData()

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Held only in memory for the life of this ViewModel, so it is not observable and is not
     * restored after the process ends.
     */
    private var _lastSelectedFolderList: List<CustomFolderWithMarkers>? = null
    val lastSelectedFolderList: List<CustomFolderWithMarkers>?
        get() = _lastSelectedFolderList

    init {
        setUserFolders()
        setUserCustomFolders()
    }

    /**
     * Parses the stored JSON string array and checks whether it contains the feature's key; for
     * example, a stored ["a","b"] with key "b" gives true. A missing preference gives an empty
     * list, and any parse failure gives false.
     */
    private fun checkFeatureEnabled(featureValue: UserFeaturesEnum): Boolean {

        return try {
            val gson = Gson()
            val type = object : TypeToken<List<String>>() {}.type
            val userFeaturesString = sharedPreferences.getString(Key.USER_FEATURES.key, null)
            val userFeatures = if (userFeaturesString != null) {
                gson.fromJson<List<String>>(userFeaturesString, type)!!
            } else {
                emptyList()
            }
            userFeatures.contains(featureValue.key)
        } catch (e: Exception) {
            false
        }
    }

    private fun setUserCustomFolders() {
        // getInt falls back to -1 when no user id is stored, and that -1 is then passed to the
        // repository query.
        val userID: Int? = sharedPreferences.getInt(Key.USER_ID.key, -1)
        if (userID != null) {

            viewModelScope.launch(Dispatchers.IO) {
                _loading.postValue(true)

                val prefValue = userID.let { it1 ->
                    dbCustomFolderRepository.getFolders(
                        it1
                    )
                }
                // Null entries from the repository are dropped, so observers get a list with no
                // nulls.
                _customFoldersListWithMarkers.postValue(prefValue.filterNotNull())

                _loading.postValue(false)
            }
        }

    }

    private fun setUserFolders() {
        val userID: Int? = sharedPreferences.getInt(Key.USER_ID.key, -1)
        // With no stored user layer, the method returns before launching, so the folder list is
        // never set and loading is not touched.
        val userLayer: String =
            sharedPreferences.getString(Key.USER_LAYER.key, null)
                ?: return

        if (userID != null) {

            viewModelScope.launch(Dispatchers.IO) {
                _loading.postValue(true)

                val container: ArrayList<Folder?> =
                    if (checkFeatureEnabled(UserFeaturesEnum.GLOBAL_COMPANY_FAVORITES)) {
                        // The list starts with a null entry ahead of every folder in the layer;
                        // for example, repository folders [A, B] become [null, A, B].
                        arrayListOf<Folder?>(null).apply {
                            addAll(dbFolderRepository.getAllFolder(userLayer))
                        }
                    } else {
                        // Without the feature, only this user's folders in the layer are loaded,
                        // with no leading null.
                        dbFolderRepository.getLayerFolders(userID, userLayer)
                    }
                // postValue is needed because this runs on an IO thread, not the main thread.
                _foldersList.postValue(container)

                _loading.postValue(false)
            }
        }

    }

    fun setLastSelected(selected: List<CustomFolderWithMarkers>) {
        _lastSelectedFolderList = selected
    }
    fun getFoldersList(): LiveData<List<Folder?>?> {
        return _foldersList
    }

    fun getLoading(): LiveData<Boolean> {
        return _loading
    }

    fun getCustomFoldersListWithMarkers(): LiveData<List<CustomFolderWithMarkers>> {
        return _customFoldersListWithMarkers
    }
}
