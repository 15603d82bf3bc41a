/*
 * Offers factory functions that each return a NavDirections leading from the select-folders sheet,
 * passing their parameters unchanged and in the same order to an action class. The private
 * constructor leaves the companion functions as the only entry points.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import app.navigation.actions.ActionGlobalMapFragment
import app.navigation.actions.ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt
import app.navigation.actions.MapToEntranceSheetAction
import app.navigation.actions.MapToFavoriteSheetAction

class SelectFoldersSheetModalFragmentDirections private constructor() {
    companion object {
        /**
         * markerId defaults to null, so callers can reach the map without naming a marker.
         */
        fun actionGlobalMapFragment(markerId: String? = null): NavDirections =
                ActionGlobalMapFragment(markerId)

        fun
        /**
         * The action class built here carries an Alt suffix that this function name does not.
         */
        actionMapFragmentToNewCustomMarkerSheetModalFragment(latitude: Float,
        longitude: Float, name: String?): NavDirections =
        ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(latitude, longitude, name)

        fun
        actionMapFragmentToNewEntranceSheetModalFragment(latitude: Float, longitude: Float,
        markerName: String): NavDirections = MapToEntranceSheetAction(latitude, longitude, markerName)

        fun
        /**
         * nickname, colors and folders may be null; folders uses the same SelectedFolders type
         * that this sheet's arguments carry.
         */
        actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId: String,
        markerName: String, markerNickname: String?, colors: FavoriteColors?,
        folders: SelectedFolders?): NavDirections = MapToFavoriteSheetAction(markerId,
        markerName, markerNickname, colors, folders)
    }
}
