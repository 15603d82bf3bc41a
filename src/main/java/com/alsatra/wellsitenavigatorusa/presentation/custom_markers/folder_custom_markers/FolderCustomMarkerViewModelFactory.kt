/*
 * Builds the view model for a folder screen. Kind 0 yields FolderCustomMarkerViewModel and any
 * other kind yields FolderFavoritesViewModel, and both receive the application from
 * AppContextProvider along with folderId.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import appcontext.AppContextProvider
import com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites.FolderFavoritesViewModel

class FolderCustomMarkerViewModelFactory(
    val folderId: Long,
    val kind: Int
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted, so kind alone decides the type and callers must pair it with
     * the class they request.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = when (kind) {

        0 -> FolderCustomMarkerViewModel(
            app = AppContextProvider.app,
            folderId = folderId
        ) as T

        else -> FolderFavoritesViewModel(
            app = AppContextProvider.app,
            folderId = folderId
        ) as T
    }
}
