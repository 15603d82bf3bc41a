/*
 * Gathers factory functions that return NavDirections leading away from the selection sheet. Each
 * one passes its parameters, in the same order, to a single action type from
 * app.navigation.actions. The private constructor leaves the companion object as the only way to
 * reach them.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import app.navigation.actions.ActionGlobalMapFragment
import app.navigation.actions.ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt
import app.navigation.actions.MapToEntranceSheetAction
import app.navigation.actions.MapToFavoriteSheetAction
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders

class SelectMultipleChoiceSheetModalFragmentDirections private constructor() {
    companion object {
        /**
         * The three nullable parameters are passed through unchanged, so a null reaches
         * MapToFavoriteSheetAction as is.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            nickname: String?,
            favoriteColors: FavoriteColors?,
            folders: SelectedFolders?
        ): NavDirections =
            MapToFavoriteSheetAction(
                markerId,
                markerName,
                nickname,
                favoriteColors,
                folders
            )
        /**
         * Coordinates are taken as Float, and address may be null.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            latitude: Float,
            longitude: Float,
            address: String?
        ): NavDirections =
            ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(
                latitude,
                longitude,
                address
            )
        fun actionMapFragmentToNewEntranceSheetModalFragment(
            latitude: Float,
            longitude: Float,
            markerName: String
        ): NavDirections =
            MapToEntranceSheetAction(latitude, longitude, markerName)

        /**
         * markerId defaults to null, so calling actionGlobalMapFragment() with no argument builds
         * the action with a null marker id.
         */
        fun actionGlobalMapFragment(markerId: String? = null): NavDirections =
            ActionGlobalMapFragment(markerId)
    }
}
