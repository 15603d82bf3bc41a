/*
 * Gathers four factory functions that wrap navigation arguments, in their given order, into
 * NavDirections action objects from app.navigation.actions. Callers use the companion functions
 * directly and can pass the result to NavController.navigate.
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
 * The private constructor means no instance can be created outside the class, so only the
 * companion is used.
 */
class SelectOnlineLayerSheetModalFragmentDirections private constructor() {

    companion object {

        /**
         * markerId defaults to null, so callers can navigate to the map without passing a marker
         * id.
         */
        fun actionGlobalMapFragment(
            markerId: String? = null,
        ): NavDirections =
            ActionGlobalMapFragment(markerId)

        /**
         * Despite its name, this builds the Alt variant of the custom marker action, with the
         * coordinates as Float.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            latitude: Float,
            longitude: Float,
            title: String?,
        ): NavDirections =
            ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(
                latitude, longitude, title
            )

        /**
         * The nullable nickname, color and folders are passed on unchanged.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            currentNickname: String?,
            currentColor: FavoriteColors?,
            previousFolders: SelectedFolders?,
        ): NavDirections =
            MapToFavoriteSheetAction(
                markerId, markerName, currentNickname, currentColor, previousFolders,
            )

        fun actionMapFragmentToNewEntranceSheetModalFragment(
            latitude: Float,
            longitude: Float,
            markerName: String,
        ): NavDirections =
            MapToEntranceSheetAction(
                latitude,
                longitude,
                markerName,
            )
    }
}
