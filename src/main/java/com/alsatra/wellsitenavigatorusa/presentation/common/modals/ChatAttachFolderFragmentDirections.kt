/*
 * Gathers the navigation actions reachable from the chat folder attach screen into one place, each
 * as a factory returning NavDirections. The private constructor means no instance is ever made;
 * callers use the companion functions only. Each function passes its parameters unchanged, in the
 * same order, to an action class constructor and returns that object typed as the NavDirections
 * interface.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import app.navigation.actions.CustomMarkersToCustomFolderSheetAction
import app.navigation.actions.DeepLinkErrorDialogAction
import app.navigation.actions.FavoritesToFolderSheetAction
import app.navigation.actions.MarkerMapAction
import app.navigation.actions.NewCustomMarkerAction
import app.navigation.actions.NewOrEditFavoriteAction
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders

class ChatAttachFolderFragmentDirections private constructor() {
    companion object {
        /**
         * initialMapType defaults to null, so callers may navigate with no arguments.
         */
        fun actionGlobalMapFragment(
            initialMapType: String? = null,
        ): NavDirections = MarkerMapAction(initialMapType)

        /**
         * Parallel to the favorites variant below, with the same parameter shape, but it takes a
         * ShareCustomFolder instead of a ShareFolder.
         */
        fun actionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(
            folderId: String?,
            tempFolderId: String?,
            isSharedFolder: Boolean,
            sharedFolder: ShareCustomFolder?,
        ): NavDirections = CustomMarkersToCustomFolderSheetAction(folderId,tempFolderId, isSharedFolder,
            sharedFolder)

        fun actionFavoritesFragmentToNewOrEditFolderSheetModalFragment(
            folderId: String?,
            tempFolderId: String?,
            isSharedFolder: Boolean,
            sharedFolder: ShareFolder?,
        ): NavDirections = FavoritesToFolderSheetAction(folderId,tempFolderId, isSharedFolder,
            sharedFolder)

        fun actionGlobalDeepLinkErrorDialogFragment(
            title: String,
            message: String,
        ): NavDirections = DeepLinkErrorDialogAction(title, message)

        /**
         * Coordinates are passed as Float; callers holding Double values must convert them first.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            geoLatitude: Float,
            geoLongitude: Float,
            customMarkerId: String?,
        ): NavDirections = NewCustomMarkerAction(geoLatitude, geoLongitude, customMarkerId)

        /**
         * Only markerId and markerName are required; the other three arguments may be null.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            dateEdited: String?,
            customColor: FavoriteColors?,
            selectedFolders: SelectedFolders?,
        ): NavDirections = NewOrEditFavoriteAction(markerId, markerName, dateEdited, customColor,
            selectedFolders)
    }
}
