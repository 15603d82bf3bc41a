/*
 * Produces navigation requests: each one pairs an action id with a Bundle of arguments for its
 * destination. The two nested data classes carry only a showChecks flag and write it into a fresh
 * Bundle whenever their arguments are read. The companion factories either build those classes or
 * pass their parameters unchanged to action classes from app.navigation.actions. Callers only ever
 * see the NavDirections type.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import app.navigation.actions.CustomMarkersToCustomFolderSheetAction
import app.navigation.actions.DeepLinkErrorDialogAction
import app.navigation.actions.FavoritesToFolderSheetAction
import app.navigation.actions.MarkerMapAction
import app.navigation.actions.NewCustomMarkerAction
import app.navigation.actions.NewOrEditFavoriteAction

/**
 * The private constructor stops instances of the outer class from being made, so it serves only as
 * a namespace; callers use the companion factories.
 */
class ChatAttachSheetModalFragmentDirections private constructor() {
  data class ActionChatFragmentToFavoritesFragment(
    val showChecks: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatFragment_to_favoritesFragment

    /**
     * The getter builds a new Bundle on every read, so changes a caller makes to one returned
     * Bundle are never seen in the next. The destination must read the flag under the same
     * "showChecks" key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showChecks", this.showChecks)
        return result
      }
  }

  /**
   * Unlike the favorites action, showChecks defaults to false here, so omitting it sends false to
   * the markers destination.
   */
  data class ActionChatFragmentToMyMarkersFragment(
    val showChecks: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_chatFragment_to_myMarkersFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showChecks", this.showChecks)
        return result
      }
  }

  companion object {
    fun actionChatFragmentToMyMarkersFragment(showChecks: Boolean = false): NavDirections =
        ActionChatFragmentToMyMarkersFragment(showChecks)

    /**
     * A null markerId is passed through as is, and this is also the default when no id is given.
     */
    fun actionGlobalMapFragment(markerId: String? = null): NavDirections =
        MarkerMapAction(markerId)

    fun actionChatFragmentToFavoritesFragment(showChecks: Boolean): NavDirections =
        ActionChatFragmentToFavoritesFragment(showChecks)

    fun actionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(
      folderId: String?,
      folderName: String?,
      isNew: Boolean,
      folder: ShareCustomFolder?
    ): NavDirections = CustomMarkersToCustomFolderSheetAction(folderId, folderName, isNew, folder)

    fun actionFavoritesFragmentToNewOrEditFolderSheetModalFragment(
      folderId: String?,
      folderName: String?,
      isNew: Boolean,
      folder: ShareFolder?
    ): NavDirections = FavoritesToFolderSheetAction(folderId, folderName, isNew, folder)

    fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String): NavDirections =
        DeepLinkErrorDialogAction(title, message)

    /**
     * Coordinates are passed as Float values, not Double.
     */
    fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
      latitude: Float,
      longitude: Float,
      markerName: String?
    ): NavDirections = NewCustomMarkerAction(latitude, longitude, markerName)

    fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId: String,
      markerName: String,
      markerNote: String?,
      colors: FavoriteColors?,
      folders: SelectedFolders?
    ): NavDirections = NewOrEditFavoriteAction(markerId, markerName, markerNote, colors, folders)
  }
}
