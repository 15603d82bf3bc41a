package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Packs the marker's names with its stored color and folder selections into an edit event.
internal fun FavoritesViewModel.editFavorite(markerId: String, markerName: String, nickname: String) {
    // The stored values are read on the IO thread, as the folder screen's edit does.
    viewModelScope.launch(Dispatchers.IO) {
        val colors = favoriteSectionsDatabaseRepository.getFavoriteColor(markerId)
        val list = favoriteSectionRepository.getFolderOptions(markerId)

        val bundle = Bundle().apply {
            putString("markerId", markerId)
            putString("markerName", markerName)
            putString("markerNickname", nickname)
            // Keys are read by the edit screen; renaming any breaks it.
            putParcelable("previousColor", colors)
            putParcelable("previousFolders", SelectedFolders(list))
        }

        // The first argument 0 comes with the bundle; its meaning depends on FavoriteEditEvent.
        folderActionEvents.postValue(FavoritesActionArguments(0, bundle))
    }
}
