/*
 * Exposes navigation actions from this sheet as NavDirections factories. One is a global jump to
 * the map, optionally focused on a marker ID. The other three go from the map into sheets for a
 * new custom marker, a new entrance, or a new or edited favorite. Each method passes its arguments
 * unchanged to the matching action class.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import app.navigation.actions.ActionGlobalMapFragment
import app.navigation.actions.ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt
import app.navigation.actions.MapToEntranceSheetAction
import app.navigation.actions.MapToFavoriteSheetAction

import androidx.navigation.NavDirections

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders

/**
 * The private constructor means only the companion methods are used, and no instance is created.
 */
class AlreadyRoutingSheetModalFragmentDirections private constructor() {
  companion object {
    fun actionGlobalMapFragment(markerId: String? = null): NavDirections =
        ActionGlobalMapFragment(markerId)

    fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
      latitude: Float,
      longitude: Float,
      address: String?,
    ): NavDirections = ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(latitude, longitude,
        address)

    fun actionMapFragmentToNewEntranceSheetModalFragment(
      latitude: Float,
      longitude: Float,
      markerName: String,
    ): NavDirections = MapToEntranceSheetAction(latitude, longitude, markerName)

    fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId: String,
      markerName: String,
      nickname: String?,
      colors: FavoriteColors?,
      folders: SelectedFolders?,
    ): NavDirections = MapToFavoriteSheetAction(markerId, markerName, nickname, colors, folders)
  }
}
