/*
 * Builds the NavDirections used to move between screens. Each factory takes a destination's
 * arguments and wraps them, in the same order, in the matching action class. The private
 * constructor leaves the companion functions as the only entry point, and each result is typed
 * only as NavDirections, ready for a NavController's navigate.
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

class SelectLayerSheetModalFragmentDirections private constructor() {
    companion object {
        /**
         * Passes all four values through without checks, so a null folderId, previousName or
         * shareData reaches the action as null.
         */
        fun actionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(
            folderId: String?,
            previousName: String?,
            importing: Boolean,
            shareData: ShareCustomFolder?,
        ): NavDirections =
            CustomMarkersToCustomFolderSheetAction(
                folderId,
                previousName,
                importing,
                shareData,
            )

        /**
         * Has the same shape as the custom-folder action, but takes a ShareFolder as the share
         * data.
         */
        fun actionFavoritesFragmentToNewOrEditFolderSheetModalFragment(
            folderId: String?,
            previousName: String?,
            importing: Boolean,
            shareData: ShareFolder?,
        ): NavDirections =
            FavoritesToFolderSheetAction(folderId, previousName, importing, shareData)

        fun actionGlobalDeepLinkErrorDialogFragment(
            title: String,
            message: String,
        ): NavDirections = DeepLinkErrorDialogAction(title, message)

        /**
         * Called with no argument, markerIdToSearch is null, which gives an action with no marker
         * to search for.
         */
        fun actionGlobalMapFragment(markerIdToSearch: String? = null): NavDirections = MarkerMapAction(markerIdToSearch)

        /**
         * The coordinates are Float, so a Double from the caller must be narrowed, which keeps
         * only about seven significant digits.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            latitude: Float,
            longitude: Float,
            name: String?,
        ): NavDirections = NewCustomMarkerAction(latitude, longitude, name)

        /**
         * Only the nickname, previous colour and previous folders may be null; the marker id and
         * name are required.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            markerNickname: String?,
            previousColor: FavoriteColors?,
            previousFolders: SelectedFolders?,
        ): NavDirections =
            NewOrEditFavoriteAction(
                markerId,
                markerName,
                markerNickname,
                previousColor,
                previousFolders,
            )
    }
}
