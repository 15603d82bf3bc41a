/*
 * Factory methods that wrap navigation values in action objects from app.navigation.actions, each
 * returned as NavDirections ready for NavController.navigate.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import app.navigation.actions.ActionGlobalMapFragment
import app.navigation.actions.ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt
import app.navigation.actions.MapToEntranceSheetAction
import app.navigation.actions.ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment

/**
 * The constructor is private, so only the companion functions are used.
 */
class NewEntranceSheetModalFragmentDirections private constructor() {
  companion object {
    /**
     * markerId defaults to null, so callers may leave it out.
     */
    fun actionGlobalMapFragment(markerId: String? = null): NavDirections =
        ActionGlobalMapFragment(markerId)

    /**
     * Takes the same three values as NewEntranceSheetModalFragmentArgs, in the same order.
     */
    fun actionMapFragmentToNewEntranceSheetModalFragment(
      latitude: Float,
      longitude: Float,
      markerName: String
    ): NavDirections =
        MapToEntranceSheetAction(latitude, longitude, markerName)

    /**
     * Only markerId and markerName are required; the nickname, colors and folders may be null.
     */
    fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId: String,
      markerName: String,
      markerNickname: String?,
      colors: FavoriteColors?,
      folders: SelectedFolders?
    ): NavDirections =
        ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId,
      markerName,
      markerNickname,
      colors,
      folders
    )

    /**
     * defaultName may be null; all three values go to the Alt action class.
     */
    fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
        latitude: Float,
        longitude: Float,
        defaultName: String?
    ): NavDirections =
        ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(latitude, longitude, defaultName)
  }

}
