/*
 * Keeps the folder selection for the new custom marker sheet and sends navigation requests to its
 * fragment through LiveData. A button tap posts a directions object that opens the folder picker
 * with the current selection. When a selection comes back, setSelectedFolders reads each folder's
 * marker count from the database on the IO dispatcher, publishes the summaries, stores the raw
 * list and clears the pending navigation.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomSelectedFolders
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerFolderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewCustomMarkerSheetModalViewModel(val app: Application) : AndroidViewModel(app) {

    private val dbCustomMarkerFolderRepository =
        CustomMarkerFolderRepository(
            WellsiteDatabase.getInstance(app.applicationContext)
        )

    /**
     * Entries may be null, and the list starts as one null entry.
     */
    private val _selectedFolders = MutableLiveData<List<CustomFolderWithMarkers?>>()
    private val _finalSelectedFolders = MutableLiveData<List<CustomFolderData>>()
    private val _navigate = MutableLiveData<NavDirections?>()

    init {
        // Because postValue is used, the value is not visible at once, so
        // onChangeFoldersButtonClicked falls back to the same single-null list.
        _selectedFolders.postValue(listOf(null))
    }

    val navigate: LiveData<NavDirections?> get() = _navigate
    /**
     * Clearing the value stops an observer from acting on the old directions again.
     */
    fun manuallyClosedSelectFolderModal() {
        _navigate.postValue(null)
    }

    fun onChangeFoldersButtonClicked() {
        // Setting value directly means this must run on the main thread.
        _navigate.value =
            NewCustomMarkerSheetModalFragmentDirections
                .actionNewCustomMarkerSheetModalFragmentToSelectFoldersSheetModalFragment(
                    singleSelection = false,
                    selectedCustomFolders = CustomSelectedFolders(
                        list =
                        selectedFolders.value ?: listOf(null)
                    ),
                    isCustom = true
                )
    }
    val selectedFolders: LiveData<List<CustomFolderWithMarkers?>> get() = _selectedFolders
    val finalSelectedFolders: LiveData<List<CustomFolderData>> get() = _finalSelectedFolders

    fun setSelectedFolders(folders: List<CustomFolderWithMarkers?>) {
        // Marker counts are read from the database, so this runs off the main thread
        viewModelScope.launch(Dispatchers.IO) {
            // Null entries are dropped first. For example, a folder whose id maps to 3 marker ids
            // becomes a CustomFolderData with count 3.
            _finalSelectedFolders.postValue(folders.filterNotNull().map {
                CustomFolderData(
                    it.folderId,
                    it.name, it.onlineId,
                    dbCustomMarkerFolderRepository
                        .getMarkerIdsByFolder(it.folderId).size
                )
            })
            // The unfiltered list, nulls included, is stored so the picker opens with the same
            // selection next time.
            _selectedFolders.postValue(folders)
            _navigate.postValue(null)
        }
    }
}
