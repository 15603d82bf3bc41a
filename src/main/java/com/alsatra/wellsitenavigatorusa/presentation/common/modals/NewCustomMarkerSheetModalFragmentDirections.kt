/*
 * Builds the NavDirections this sheet uses to go to the map, the folder picker, and the
 * new-marker, entrance and favorite sheets. Each companion factory passes its arguments unchanged
 * to an action object. Four of those action types are imported; the folder-picker action is the
 * nested data class. That class builds a new Bundle each time its arguments are read, picking
 * Parcelable or Serializable storage for each folder selection by checking the type at run time.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomSelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable
import app.navigation.actions.ActionGlobalMapFragment
import app.navigation.actions.ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt
import app.navigation.actions.MapToEntranceSheetAction
import app.navigation.actions.MapToFavoriteSheetAction

/**
 * The private constructor means callers reach these actions only through the companion functions.
 */
class NewCustomMarkerSheetModalFragmentDirections private constructor() {

    companion object {

        /**
         * A null markerId is passed to the map action unchanged.
         */
        fun actionGlobalMapFragment(markerId: String? = null): NavDirections =
            ActionGlobalMapFragment(
                markerId
            )


        /**
         * Only singleSelection is required; leaving out the other arguments sends no folders and
         * marks the picker as not custom.
         */
        fun actionNewCustomMarkerSheetModalFragmentToSelectFoldersSheetModalFragment(
            singleSelection: Boolean,
            selectedFolders: SelectedFolders? = null,
            selectedCustomFolders: CustomSelectedFolders? = null,
            isCustom: Boolean = false
        ): NavDirections =
            ActionNewCustomMarkerSheetModalFragmentToSelectFoldersSheetModalFragment(
                singleSelection,
                selectedFolders,
                selectedCustomFolders,
                isCustom
            )


        /**
         * The marker name may be null here, while the entrance action below needs a non-null name.
         */
        fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            markerLat: Float, markerLng: Float, markerName: String?
        ): NavDirections = ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(
            markerLat, markerLng, markerName
        )


        fun actionMapFragmentToNewEntranceSheetModalFragment(
            markerLat: Float, markerLng: Float, markerName: String
        ): NavDirections = MapToEntranceSheetAction(
            markerLat, markerLng, markerName
        )


        fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            markerNickname: String?,
            previousColor: FavoriteColors?,
            selectedFolders: SelectedFolders?
        ): NavDirections = MapToFavoriteSheetAction(
            markerId, markerName, markerNickname, previousColor, selectedFolders
        )

    }

    /**
     * Being a data class, two actions with equal fields compare equal.
     */
    data class ActionNewCustomMarkerSheetModalFragmentToSelectFoldersSheetModalFragment(
        val singleSelection: Boolean,
        val selectedFolders: SelectedFolders? = null,
        val selectedCustomFolders: CustomSelectedFolders? = null,
        val isCustom: Boolean = false
    ) : NavDirections {
        /**
         * This id must match an action in the navigation graph, or navigating with it fails.
         */
        override val actionId: Int = R.id.action_newCustomMarkerSheetModalFragment_to_selectFoldersSheetModalFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check is made on the declared class, not the value, so one branch is
                // chosen for every instance. A null selection is still stored under its key.
                if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                    result.putParcelable("selectedFolders",
                        this.selectedFolders as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                    result.putSerializable("selectedFolders",
                        this.selectedFolders as Serializable?
                    )
                }
                // If CustomSelectedFolders is neither Parcelable nor Serializable, no value is
                // stored under this key.
                if (Parcelable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
                    result.putParcelable("selectedCustomFolders",
                        this.selectedCustomFolders as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
                    result.putSerializable("selectedCustomFolders",
                        this.selectedCustomFolders as Serializable?
                    )
                }
                // The booleans are always written, including their default values.
                result.putBoolean("singleSelection", singleSelection)
                result.putBoolean("isCustom", isCustom)
                return result
            }
    }
}
