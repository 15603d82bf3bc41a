/*
 * Builds navigation directions that can be used from the custom folder sheet. Each companion
 * factory takes the screen's arguments and returns them wrapped in an action object typed as
 * NavDirections. The factories keep no shared state, so they can be called in any order.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import androidx.navigation.NavDirections
import app.navigation.actions.CustomMarkersToCustomFolderSheetAction
import app.navigation.actions.DeepLinkErrorDialogAction
import app.navigation.actions.FavoritesToFolderSheetAction
import app.navigation.actions.MarkerMapAction
import app.navigation.actions.NewCustomMarkerAction
import app.navigation.actions.NewOrEditFavoriteAction
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders

/**
 * The private constructor blocks instances, so the factories are reached only through the
 * companion.
 */
class NewOrEditCustomFolderSheetModalFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String):
        NavDirections = DeepLinkErrorDialogAction(title = title, message = message)

    /**
     * markerId defaults to null, so callers can ask for the map without naming a marker.
     */
    public fun actionGlobalMapFragment(markerId: String? = null): NavDirections =
        MarkerMapAction(markerId)

    /**
     * The nullable address argument is passed on as the action's name.
     */
    public fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
      latitude: Float,
      longitude: Float,
      address: String?,
    ): NavDirections = NewCustomMarkerAction(latitude = latitude, longitude = longitude, name =
        address)

    /**
     * address goes into markerNickname, while colors and folders go into the previous-value
     * fields, and all three may be null.
     */
    public fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId: String,
      markerName: String,
      address: String?,
      colors: FavoriteColors?,
      folders: SelectedFolders?,
    ): NavDirections = NewOrEditFavoriteAction(markerId = markerId, markerName = markerName,
        markerNickname = address, previousColor = colors, previousFolders = folders)

    /**
     * isNew is handed over as the importing flag, and folderId, folderName and folder may each be
     * null.
     */
    public fun actionFavoritesFragmentToNewOrEditFolderSheetModalFragment(
      folderId: String?,
      folderName: String?,
      isNew: Boolean,
      folder: ShareFolder?,
    ): NavDirections = FavoritesToFolderSheetAction(folderId = folderId, name = folderName, importing =
        isNew, shareFolder = folder)

    /**
     * Takes the same arguments as the favorites folder factory, but carries a ShareCustomFolder
     * into CustomMarkersToCustomFolderSheetAction.
     */
    public fun actionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(
      folderId: String?,
      folderName: String?,
      isNew: Boolean,
      folder: ShareCustomFolder?,
    ): NavDirections = CustomMarkersToCustomFolderSheetAction(folderId = folderId, name =
        folderName, importing = isNew, shareFolder = folder)
  }
}
