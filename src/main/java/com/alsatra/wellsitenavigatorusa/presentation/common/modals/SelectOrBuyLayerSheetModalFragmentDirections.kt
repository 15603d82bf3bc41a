/*
 * Supplies the same four NavDirections factories as SelectOnlineLayerSheetModalFragmentDirections,
 * with identical signatures and target action classes. A change to one class has to be mirrored in
 * the other to keep them in step.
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
 * Only the companion functions are reachable, because the private constructor blocks
 * instantiation.
 */
class SelectOrBuyLayerSheetModalFragmentDirections private constructor() {

    companion object {

        fun actionGlobalMapFragment(
            markerId: String? = null,
        ): NavDirections =
            ActionGlobalMapFragment(markerId)

        /**
         * Latitude and longitude are Float rather than Double, so callers holding Double
         * coordinates must convert them and keep only about seven significant digits.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            latitude: Float, longitude: Float, title: String?,
        ): NavDirections =
            ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(
                latitude, longitude, title
            )

        /**
         * Nickname, color and folders are nullable and go to MapToFavoriteSheetAction unchanged.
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

        /**
         * markerName is non-null here, unlike the title in the custom marker action.
         */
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
