/*
 * Supplies the navigation actions used from the favorite sheet and the map as NavDirections
 * values. A nested data class describes the move to the folder selection sheet and packs its four
 * arguments into a Bundle. The companion's factory functions wrap their arguments in that class or
 * in action objects from app.navigation.actions. Each factory only builds and returns a
 * NavDirections, and none of them navigates by itself.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import app.navigation.actions.ActionGlobalMapFragment
import app.navigation.actions.ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt
import app.navigation.actions.MapToEntranceSheetAction
import app.navigation.actions.MapToFavoriteSheetAction
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomSelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable

/**
 * The private constructor prevents instances, so everything is reached through the companion and
 * the nested class.
 */
class NewOrEditFavoriteSheetModalFragmentDirections private constructor() {
    @Suppress("CAST_NEVER_SUCCEEDS")
    data class ActionNewOrEditFavoriteSheetModalFragmentToSelectFoldersSheetModalFragment(
        val singleSelection: Boolean, val selectedFolders: SelectedFolders? = null,
        val selectedCustomFolders: CustomSelectedFolders? = null, val isCustom: Boolean = false
    ) :
        NavDirections {
        override val actionId = R.id.action_newOrEditFavoriteSheetModalFragment_to_selectFoldersSheetModalFragment

        /**
         * The Bundle is rebuilt on every access; folder values use putParcelable or
         * putSerializable according to their class, a class implementing neither is skipped so its
         * key stays absent, and null folder values are still written under their key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                    result.putParcelable("selectedFolders", this.selectedFolders as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                    result.putSerializable("selectedFolders", this.selectedFolders as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
                    result.putParcelable("selectedCustomFolders", this.selectedCustomFolders as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
                    result.putSerializable("selectedCustomFolders", this.selectedCustomFolders as Serializable?)
                }
                // Booleans are always written, so the destination finds both flags even when the
                // defaults were used.
                result.putBoolean("singleSelection", this.singleSelection)
                result.putBoolean("isCustom", this.isCustom)
                return result
            }
    }

    companion object {
        /**
         * Passes the five values on in the same order as the fields of
         * NewOrEditFavoriteSheetModalFragmentArgs.
         */
        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String, markerName: String,
            markerNickname: String?, previousColor: FavoriteColors?,
            previousFolders: SelectedFolders?
        ): NavDirections =
            MapToFavoriteSheetAction(
                markerId, markerName, markerNickname,
                previousColor, previousFolders
            )

        fun actionMapFragmentToNewEntranceSheetModalFragment(
            latitude: Float,
            longitude: Float,
            markerName: String
        ): NavDirections =
            MapToEntranceSheetAction(latitude, longitude, markerName)

        /**
         * name may be null here, unlike markerName in the entrance action above.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            latitude: Float,
            longitude: Float,
            name: String?
        ): NavDirections = ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(latitude, longitude,name)
        /**
         * A call with no argument passes null as markerId.
         */
        fun actionGlobalMapFragment(markerId: String? = null): NavDirections = ActionGlobalMapFragment(markerId)

        /**
         * Uses the same defaults as the data class, so a call with only singleSelection yields an
         * action with no preselected folders and isCustom false.
         */
        fun actionNewOrEditFavoriteSheetModalFragmentToSelectFoldersSheetModalFragment(
            singleSelection: Boolean,
            selectedFolders: SelectedFolders? = null,
            selectedCustomFolders: CustomSelectedFolders? = null,
            isCustom: Boolean = false
        ): NavDirections = ActionNewOrEditFavoriteSheetModalFragmentToSelectFoldersSheetModalFragment(
            singleSelection, selectedFolders, selectedCustomFolders, isCustom
        )
    }
    
}
