/*
 * Builds navigation actions through companion factory functions, since the private constructor
 * means the class is never instantiated. Each factory copies its arguments into an action class
 * from app.navigation.actions and returns it as NavDirections, sometimes under different parameter
 * names. Callers pass the result to a NavController.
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

class NewOrEditFolderSheetModalFragmentDirections private constructor() {
    companion object {
        /**
         * The optional colors and folders are forwarded as previousColor and previousFolders, so
         * the favorite sheet receives whatever values the caller already had.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            markerNickname: String?,
            colors: FavoriteColors?,
            folders: SelectedFolders?,
        ): NavDirections = NewOrEditFavoriteAction(
            markerId = markerId,
            markerName = markerName,
            markerNickname = markerNickname,
            previousColor = colors,
            previousFolders = folders
        )

        /**
         * The noFolders flag is passed on as the action's importing argument, so a true value here
         * arrives at the destination as importing = true.
         */
        fun actionFavoritesFragmentToNewOrEditFolderSheetModalFragment(
            folderId: String?,
            name: String?,
            noFolders: Boolean,
            shareFolder: ShareFolder?,
        ): NavDirections = FavoritesToFolderSheetAction(
            folderId = folderId,
            name = name,
            importing = noFolders,
            shareFolder = shareFolder
        )

        /**
         * This mirrors the favorites factory but carries a ShareCustomFolder, and noFolders is
         * again passed as importing.
         */
        fun actionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(
            folderId: String?,
            name: String?,
            noFolders: Boolean,
            shareCustomFolder: ShareCustomFolder?,
        ): NavDirections = CustomMarkersToCustomFolderSheetAction(
            folderId = folderId,
            name = name,
            importing = noFolders,
            shareFolder = shareCustomFolder
        )

        /**
         * The lat and lon values are passed unchanged as latitude and longitude, and name may be
         * null.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            lat: Float,
            lon: Float,
            name: String?,
        ): NavDirections = NewCustomMarkerAction(
            latitude = lat,
            longitude = lon,
            name = name
        )

        /**
         * When called with no argument, markerId defaults to null, so MarkerMapAction gets no
         * marker.
         */
        fun actionGlobalMapFragment(markerId: String? = null): NavDirections = MarkerMapAction(markerId)

        fun actionGlobalDeepLinkErrorDialogFragment(
            title: String,
            message: String,
        ): NavDirections = DeepLinkErrorDialogAction(title, message)

    }
}
