/*
 * Adds observers, an error handler and a folder predicate to CustomMarkersViewModel. The observers
 * copy incoming folder and marker lists into its mediators, sorting the markers first. Each getter
 * builds a new instance on every access, so removing one requires keeping the same reference.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import app.gesture.MarkerComparator

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal val CustomMarkersViewModel.foldersMediatorObserver: Observer<List<CustomMarkerFolderData>?>
    get() = Observer {
        // A null list becomes an empty one, and postValue lets this run off the main thread.
        foldersMediator.postValue(it?.toMutableList() ?: mutableListOf())
    }

internal val CustomMarkersViewModel.customMarkersMediatorObserver: Observer<List<CustomMarker>?>
    get() = Observer {
        val sortedCustomMarkers = it?.toMutableList() ?: mutableListOf()
        // Lists with zero or one marker are posted unsorted.
        if(sortedCustomMarkers.size > 1){
            sortedCustomMarkers.sortWith(MarkerComparator())
        }

        customMarkersMediator.postValue(sortedCustomMarkers)
    }

internal val CustomMarkersViewModel.unauthorizedError: (Throwable) -> Unit
    get() = { viewModelScope.launch(Dispatchers.Main) { deleteCustomMarkerStep() } }

internal fun folderPredicate(folderData: CustomMarkerFolderData): (data: CustomMarkerFolderData) -> Boolean = { data ->
    data.id == folderData.id
}
