/*
 * Builds navigation actions for this sheet. Each function only wraps its arguments in an action
 * object. The private constructor leaves the companion functions as the only entry points.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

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
import androidx.navigation.NavDirections as DestinationAction

class ChatPinClickedFragmentDirections private constructor() {
    companion object {
        /**
         * With the default null, the map opens with no marker IDs passed.
         */
        fun actionGlobalMapFragment(markerIDs: String? = null): DestinationAction =
            MarkerMapAction(markerIDs)

        /**
         * Passes the custom-folder fields straight through; a null folderId and sharedFolder are
         * allowed here.
         */
        fun actionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(
            folderId: String?,
            folderName: String?,
            isSaved: Boolean,
            sharedFolder: ShareCustomFolder?
        ): DestinationAction = CustomMarkersToCustomFolderSheetAction(
            folderId,
            folderName,
            isSaved,
            sharedFolder
        )

        /**
         * Same shape as the custom-folder action, but it takes a ShareFolder and targets the
         * favorites folder sheet.
         */
        fun actionFavoritesFragmentToNewOrEditFolderSheetModalFragment(
            folderId: String?,
            folderName: String?,
            isSaved: Boolean,
            sharedFolder: ShareFolder?
        ): DestinationAction =
            FavoritesToFolderSheetAction(folderId, folderName, isSaved, sharedFolder)

        /**
         * Both title and message are required and non-null.
         */
        fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String): DestinationAction =
            DeepLinkErrorDialogAction(title, message)

        /**
         * The coordinates are Float, so Double values must be narrowed before they are passed in.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            lat: Float,
            lng: Float,
            name: String?
        ): DestinationAction =
            NewCustomMarkerAction(lat, lng, name)

        /**
         * markerId and markerName are required; the custom name, colour and folder selection may
         * be null.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            customName: String?,
            selectedColor: FavoriteColors?,
            folders: SelectedFolders?
        ): DestinationAction = NewOrEditFavoriteAction(
            markerId,
            markerName,
            customName,
            selectedColor,
            folders
        )
    }
}
