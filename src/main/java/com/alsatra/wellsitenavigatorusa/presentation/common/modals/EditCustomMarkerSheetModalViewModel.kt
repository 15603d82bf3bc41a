/*
 * Backs a sheet for editing one custom marker. On creation it loads the marker and its folder
 * memberships from the local database into LiveData that the sheet observes. The sheet can open
 * folder selection, and setSelectedFolders receives the result and derives per-folder marker
 * counts. Saving writes the marker and its folder links locally with a local-only status, then
 * sends the same edit to the server. Only a successful response marks the marker completed, after
 * which loading is cleared and the callback runs on the main thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseCustomMarkerStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomSelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.FolderCustomMarkerBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.UpdateCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomFoldersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditCustomMarkerSheetModalViewModel(
    val app: Application,
    private val customMarkerId: String,
) : AndroidViewModel(app) {
    /**
     * Read from the application instance rather than from app; editCustomMarker needs the access
     * token stored here.
     */
    private val sharedPreferences = WellsiteApplication.instance.getSharedPreferences(
        "wellsite_preferences",
        Context.MODE_PRIVATE
    )
    private val dbCustomFoldersRepositoryImpl =
        DbCustomFoldersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val dbCustomMarkerFolderRepository =
        CustomMarkerFolderRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val dbCustomMarkersRepositoryImpl =
        DbCustomMarkersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val apiCustomMarkerRepository = CustomMarkersRepository
    private val apiCustomFoldersRepository = CustomFolderRepository
    private val _customMarker = MutableLiveData<CustomMarker>()
    val customMarker: LiveData<CustomMarker> = _customMarker
    /**
     * Filled by init, then replaced by setSelectedFolders; editCustomMarker returns without doing
     * anything while this is still empty.
     */
    private val _selectedFolders = MutableLiveData<List<CustomFolderWithMarkers?>>()
    val selectedFolders: LiveData<List<CustomFolderWithMarkers?>> = _selectedFolders
    private val _finalSelectedFolders = MutableLiveData<List<CustomFolderData>>()
    val finalSelectedFolders: LiveData<List<CustomFolderData>> = _finalSelectedFolders
    private val _navigate = SingleLiveEvent<NavDirections>()
    val navigate: LiveData<NavDirections> = _navigate
    private val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = _loading


    init {
        // Both reads run off the main thread, so results are published with postValue rather than
        // by setting value.
        viewModelScope.launch(Dispatchers.IO) {
            val customMarker =
                dbCustomMarkersRepositoryImpl.getCustomMarker(null, null, customMarkerId)
            val selectedFolders =
                dbCustomFoldersRepositoryImpl.getFoldersForMarker(customMarkerId)
            _customMarker.postValue(customMarker)
            _selectedFolders.postValue(selectedFolders)
        }
    }

    fun editCustomMarker(
        name: String,
        latitude: String,
        longitude: String,
        color: String,
        callback: () -> Boolean,
    ) {
        // The !! throws if no token is stored, before loading is shown or anything is written.
        val accessToken =
            sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)!!
        // A null entry in the selection stands for the main folder
        val inMainFolder = selectedFolders.value?.any { it == null } ?: return

        // Drops the null main-folder entry, leaving only real folders to link and send.
        val folders = _selectedFolders.value?.filterNotNull()
        _loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Built before the local links are deleted, so each order is the folder's current link
            // count plus one. For example, a folder holding 3 markers yields order 4. onlineId!!
            // throws if a folder has no online id.
            val folderBodies = folders?.map {
                FolderCustomMarkerBody(
                    it.onlineId!!,
                    dbCustomMarkerFolderRepository.getMarkerIdsByFolder(it.folderId).size + 1
                )
            }
            // The local write comes first so the edit is kept even if the network call fails. The
            // status stays local-only until the server confirms.
            dbCustomMarkersRepositoryImpl.updateCustomMarker(
                markerId = customMarkerId,
                name = name,
                goesMainFolder = inMainFolder,
                color = color,
                lat = latitude.toDouble(),
                lng = longitude.toDouble(),
                status = DatabaseCustomMarkerStatus.ONLY_LOCAL.value,
            )
            // Removes every existing folder link for this marker, so the new selection replaces
            // the old one instead of adding to it.
            dbCustomMarkerFolderRepository.deleteAllMarkers(markerId = customMarkerId)
            // Each new link takes the highest existing order in that folder, or 0 for an empty
            // folder. For example, orders 0, 2 and 5 give position 5.
            folders?.forEach { selectedFolder ->
                val maxOrder =
                    dbCustomMarkerFolderRepository.getMarkersByFolder(selectedFolder.folderId)
                        .maxOfOrNull { it.order } ?: 0

                dbCustomMarkerFolderRepository.addMarkerToFolder(
                    position = maxOrder,
                    markerId = customMarkerId,
                    parentFolderId = selectedFolder.folderId
                )
            }
            // Any exception, including from the onlineId or folderBodies !!, is only logged. In
            // that case the marker keeps its local-only status.
            try {
                val response = apiCustomMarkerRepository.updateCustomMarkers(
                    accessToken, body = UpdateCustomMarkersBody(
                        markerId = customMarker.value?.onlineId!!,
                        name = name,
                        color = color,
                        latitude = latitude,
                        longitude = longitude,
                        rootFolder = inMainFolder,
                        folders = folderBodies!!
                    )
                )

                if (response.isSuccessful) {
                    // Runs only on a successful response. A failed response leaves the marker
                    // marked local-only.
                    dbCustomMarkersRepositoryImpl.setMarkerCompleted(customMarkerId)
                }
            } catch (e: Exception) {
                Log.e("Marker", "$e")
            }
            // Reached whatever the server outcome. The callback's Boolean result is ignored.
            _loading.postValue(false)
            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    fun onChangeFoldersButtonClicked() {
        // The !! throws if the button is clicked before init has published the folders.
        val selectedFolders = selectedFolders.value!!
        // Sets value directly, so this must be called on the main thread.
        _navigate.value =
            EditCustomMarkerSheetModalFragmentDirections.actionEditCustomMarkerSheetModalFragmentToSelectFoldersSheetModalFragment(
                singleSelection = false,
                selectedCustomFolders = CustomSelectedFolders(list = selectedFolders),
                isCustom = true
            )
    }

    fun setSelectedFolders(folders: List<CustomFolderWithMarkers>) {
        viewModelScope.launch(Dispatchers.IO) {

            // Each folder's order is its current link count. For example, a folder linked to 2
            // markers gets order 2.
            val finalSelectedFolders = folders.toMutableList().map { customFolder ->
                val markersCount =
                    dbCustomMarkerFolderRepository.getMarkerIdsByFolder(customFolder.folderId).size
                CustomFolderData(
                    folderId = customFolder.folderId,
                    name = customFolder.name,
                    onlineId = customFolder.onlineId,
                    order = markersCount
                )
            }

            _finalSelectedFolders.postValue(finalSelectedFolders)
            // The parameter type holds no nulls, so this replaces any main-folder entry. A later
            // save then sends rootFolder as false.
            _selectedFolders.postValue(folders)
        }
    }
}
