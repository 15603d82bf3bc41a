/*
 * Builds NavDirections for the navigation actions reachable from the map settings sheet, each
 * function wrapping its arguments in an action object and returning it typed as NavDirections.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import app.navigation.actions.ActionGlobalMapFragment
import app.navigation.actions.ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt
import app.navigation.actions.MapToEntranceSheetAction
import app.navigation.actions.MapToFavoriteSheetAction
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class MapSettingsSheetModalFragmentDirections private constructor() {
    companion object {
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            latitude: Float,
            longitude: Float,
            name: String?
        ): NavDirections = ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(latitude,
                longitude, name)

        /**
         * markerId defaults to null, so callers can navigate to the map without naming a marker.
         */
        fun actionGlobalMapFragment(markerId: String? = null): NavDirections =
                ActionGlobalMapFragment(markerId)

        /**
         * markerId and markerName are required, while notes, colours and folders may be null and
         * are handed to the action as given.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            notes: String?,
            favoriteColors: FavoriteColors?,
            favoriteFolders: SelectedFolders?
        ): NavDirections = MapToFavoriteSheetAction(markerId, markerName, notes,
                favoriteColors, favoriteFolders)

        fun actionMapFragmentToNewEntranceSheetModalFragment(
            latitude: Float,
            longitude: Float,
            markerName: String
        ): NavDirections = MapToEntranceSheetAction(latitude, longitude, markerName)
    }
}
