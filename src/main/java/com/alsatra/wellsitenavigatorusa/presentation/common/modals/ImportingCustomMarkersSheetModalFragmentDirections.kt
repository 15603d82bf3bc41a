/*
 * Builds the navigation actions reachable from the custom-markers import sheet. Every function in
 * the companion object passes its arguments, unchanged and in the same order, to one action class
 * and returns it as NavDirections. The functions keep no state, so calls can come in any order.
 * Callers pass the result to the navigation controller.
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
 * The private constructor stops instances from being created, so callers reach the factories only
 * through the class name.
 */
class ImportingCustomMarkersSheetModalFragmentDirections private constructor() {
    companion object {
        /**
         * When markerId is omitted, null is passed to MarkerMapAction.
         */
        fun actionGlobalMapFragment(markerId: String? = null): NavDirections = MarkerMapAction(markerId)

        /**
         * The importing flag and the ShareCustomFolder go through as given, and id, name and
         * folder may all be null.
         */
        fun actionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(
            id: String?,
            name: String?,
            importing: Boolean,
            folder: ShareCustomFolder?
        ): NavDirections =
            CustomMarkersToCustomFolderSheetAction(
                id,
                name,
                importing,
                folder
            )

        /**
         * This has the same shape as the custom-folder factory, but it takes the favorites
         * ShareFolder type and builds FavoritesToFolderSheetAction.
         */
        fun actionFavoritesFragmentToNewOrEditFolderSheetModalFragment(
            id: String?,
            name: String?,
            importing: Boolean,
            folder: ShareFolder?
        ): NavDirections =
            FavoritesToFolderSheetAction(
                id,
                name,
                importing,
                folder
            )

        /**
         * Both strings are non-null here, so the dialog action always gets a title and a message.
         */
        fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String): NavDirections =
            DeepLinkErrorDialogAction(title, message)

        /**
         * Coordinates are Float, not Double, and only the preview may be null.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            latitude: Float,
            longitude: Float,
            preview: String?
        ): NavDirections =
            NewCustomMarkerAction(latitude, longitude, preview)

        /**
         * Only markerId and markerName are required, while preview, color and folder may be null.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            preview: String?,
            color: FavoriteColors?,
            folder: SelectedFolders?
        ): NavDirections =
            NewOrEditFavoriteAction(
                markerId,
                markerName,
                preview,
                color,
                folder
            )
    }
}
