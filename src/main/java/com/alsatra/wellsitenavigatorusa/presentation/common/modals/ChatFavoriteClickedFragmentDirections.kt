/*
 * Gathers the navigation actions that can start from one screen, each returned as a NavDirections
 * value that pairs an action id with its arguments. The class has a private constructor, so it is
 * used only through its companion functions. One action is defined here as a nested data class
 * whose Bundle is built each time it is read. The other functions wrap their parameters in
 * imported action classes. Two of the functions take the same five parameters but return different
 * types: one returns the nested class and the other returns NewOrEditFavoriteAction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import app.navigation.actions.CustomMarkersToCustomFolderSheetAction
import app.navigation.actions.DeepLinkErrorDialogAction
import app.navigation.actions.FavoritesToFolderSheetAction
import app.navigation.actions.MarkerMapAction
import app.navigation.actions.NewCustomMarkerAction
import app.navigation.actions.NewOrEditFavoriteAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable

class ChatFavoriteClickedFragmentDirections private constructor() {
    /**
     * Because this is a data class, two directions built with equal arguments compare equal and
     * have equal hash codes.
     */
    data class ActionMapFragmentToNewOrEditFavoriteSheetModalFragment(
        val markerId: String,
        val markerName: String,
        val markerNickname: String?,
        val previousColor: FavoriteColors?,
        val previousFolders: SelectedFolders?,
    ) : NavDirections {
        /**
         * The action id is fixed per instance, and only the argument values vary between
         * instances.
         */
        override val actionId: Int = R.id.action_mapFragment_to_newOrEditFavoriteSheetModalFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // The getter builds a new Bundle on every read, so changes made to a returned
                // Bundle do not carry over to the next read. A null nickname is stored as a null
                // string under its key.
                val result = Bundle()
                result.putString("markerId", this.markerId)
                result.putString("markerName", this.markerName)
                result.putString("markerNickname", this.markerNickname)
                // The cast targets are nullable, so a null previousColor is stored as null under
                // the key instead of failing the cast.
                if (Parcelable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
                    result.putParcelable("previousColor", this.previousColor as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
                    result.putSerializable("previousColor", this.previousColor as Serializable?)
                } else {
                    throw UnsupportedOperationException(FavoriteColors::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Folders follow the same Parcelable-then-Serializable order as colors, and a type
                // that implements neither makes every read of arguments throw.
                if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                    result.putParcelable("previousFolders", this.previousFolders as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                    result.putSerializable("previousFolders", this.previousFolders as Serializable?)
                } else {
                    throw UnsupportedOperationException(SelectedFolders::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * markerId defaults to null, so callers can go to the map without naming a marker.
         */
        fun actionGlobalMapFragment(markerId: String? = null): NavDirections =
                MarkerMapAction(markerId)

        fun actionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(
            folderId: String?,
            folderName: String?,
            fromImport: Boolean,
            shareFolder: ShareCustomFolder?,
        ): NavDirections = CustomMarkersToCustomFolderSheetAction(folderId, folderName, fromImport,
                shareFolder)

        fun actionFavoritesFragmentToNewOrEditFolderSheetModalFragment(
            folderId: String?,
            folderName: String?,
            fromImport: Boolean,
            shareFolder: ShareFolder?,
        ): NavDirections = FavoritesToFolderSheetAction(folderId, folderName, fromImport,
                shareFolder)

        /**
         * Both title and message are non-null and are passed through unchanged to
         * DeepLinkErrorDialogAction.
         */
        fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String):
                NavDirections = DeepLinkErrorDialogAction(title, message)

        /**
         * Coordinates are taken as Float, and address may be null.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            lat: Float,
            lng: Float,
            address: String?,
        ): NavDirections = NewCustomMarkerAction(lat, lng, address)

        /**
         * This function returns the nested class defined above, whose action id is
         * action_mapFragment_to_newOrEditFavoriteSheetModalFragment.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalFragment(
            markerId: String,
            markerName: String,
            markerNickname: String?,
            previousColor: FavoriteColors?,
            previousFolders: SelectedFolders?,
        ): NavDirections = ActionMapFragmentToNewOrEditFavoriteSheetModalFragment(markerId,
                markerName, markerNickname, previousColor, previousFolders)

        /**
         * This function takes the same parameters as the one above but returns
         * NewOrEditFavoriteAction, so the target of the navigation depends on that class and not
         * on the nested class.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            markerNickname: String?,
            previousColor: FavoriteColors?,
            previousFolders: SelectedFolders?,
        ): NavDirections = NewOrEditFavoriteAction(markerId, markerName, markerNickname,
                previousColor, previousFolders)
    }
}
