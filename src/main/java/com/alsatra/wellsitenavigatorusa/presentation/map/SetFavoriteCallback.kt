/*
 * Opens the new-or-edit favorite sheet by posting a navigation action built from the marker, its
 * nickname, tag color and folders.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag

fun MapViewModel.setFavoriteCallback(
    markerId: String,
    nickname: String,
    tag: MarkerTag,
    favoriteFolders: List<Folder>
) =
    navigationEvent.postValue(
        ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
        markerId = markerId,
        markerName = getSelectedMarkerTitle() ?: "-",
        markerNickname = nickname,
        previousColor = tag.color,
        previousFolders = SelectedFolders(favoriteFolders)
    ))
