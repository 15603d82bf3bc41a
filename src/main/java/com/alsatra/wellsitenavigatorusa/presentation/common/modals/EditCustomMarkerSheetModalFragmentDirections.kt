/*
 * Builds the NavDirections for each navigation action that the edit-custom-marker sheet can start.
 * The move to the folder-selection sheet is the only action defined here as its own data class,
 * and it packs its fields into a Bundle when the arguments are read. Every other factory hands its
 * parameters, in order, to an action class from app.navigation.actions. Because the constructor is
 * private, callers reach all of this through the companion functions.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomSelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import app.navigation.actions.CustomMarkersToCustomFolderSheetAction
import app.navigation.actions.DeepLinkErrorDialogAction
import app.navigation.actions.FavoritesToFolderSheetAction
import app.navigation.actions.MarkerMapAction
import app.navigation.actions.NewCustomMarkerAction
import app.navigation.actions.NewOrEditFavoriteAction
import java.io.Serializable

class EditCustomMarkerSheetModalFragmentDirections private constructor() {
  /**
   * Only singleSelection has no default; both folder sets default to null and isCustom defaults to
   * false.
   */
  data class ActionEditCustomMarkerSheetModalFragmentToSelectFoldersSheetModalFragment(
    val singleSelection: Boolean,
    val selectedFolders: SelectedFolders? = null,
    val selectedCustomFolders: CustomSelectedFolders? = null,
    val isCustom: Boolean = false
  ) : NavDirections {
    /**
     * The same action id is used by every instance, and the navigation graph is looked up by this
     * id.
     */
    override val actionId: Int =
        R.id.action_editCustomMarkerSheetModalFragment_to_selectFoldersSheetModalFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // If a folder type implements both Parcelable and Serializable, the Parcelable check wins.
        // If it implements neither, nothing is stored under that key. A null value is still
        // stored, because the cast is to a nullable type.
        if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
          result.putParcelable("selectedFolders", this.selectedFolders as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
          result.putSerializable("selectedFolders", this.selectedFolders as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
          result.putParcelable("selectedCustomFolders",
              this.selectedCustomFolders as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
          result.putSerializable("selectedCustomFolders",
              this.selectedCustomFolders as Serializable?)
        }
        // The booleans are always written, so the receiving side reads isCustom as false when the
        // caller kept the default.
        result.putBoolean("singleSelection", this.singleSelection)
        result.putBoolean("isCustom", this.isCustom)
        return result
      }
  }

  companion object {
    /**
     * For example, singleSelection = true with every other argument left out yields
     * singleSelection true, isCustom false, and null under both folder keys.
     */
    fun actionEditCustomMarkerSheetModalFragmentToSelectFoldersSheetModalFragment(
      singleSelection: Boolean,
      selectedFolders: SelectedFolders? = null,
      selectedCustomFolders: CustomSelectedFolders? = null,
      isCustom: Boolean = false
    ): NavDirections =
        ActionEditCustomMarkerSheetModalFragmentToSelectFoldersSheetModalFragment(
        singleSelection, selectedFolders, selectedCustomFolders, isCustom)

    /**
     * With no argument, requestKey is passed to MarkerMapAction as null.
     */
    fun actionGlobalMapFragment(requestKey: String? = null): NavDirections =
        MarkerMapAction(requestKey)

    fun actionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(
      folderId: String?,
      folderName: String?,
      isImporting: Boolean,
      shareFolder: ShareCustomFolder?
    ): NavDirections = CustomMarkersToCustomFolderSheetAction(folderId, folderName, isImporting,
        shareFolder)

    fun actionFavoritesFragmentToNewOrEditFolderSheetModalFragment(
      folderId: String?,
      folderName: String?,
      isImporting: Boolean,
      shareFolder: ShareFolder?
    ): NavDirections = FavoritesToFolderSheetAction(folderId, folderName, isImporting, shareFolder)

    /**
     * Both strings are non-null here, unlike the nullable values the folder factories forward.
     */
    fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String): NavDirections =
        DeepLinkErrorDialogAction(title, message)

    /**
     * The coordinates stay Float and are passed on unchanged, together with the optional address.
     */
    fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
      latitude: Float,
      longitude: Float,
      address: String?
    ): NavDirections = NewCustomMarkerAction(latitude, longitude, address)

    fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId: String,
      markerName: String,
      tag: String?,
      currentColors: FavoriteColors?,
      folders: SelectedFolders?
    ): NavDirections = NewOrEditFavoriteAction(markerId, markerName, tag, currentColors, folders)
  }
}
