/*
 * Describes the action from the map to the folder-selection sheet. It sends the current
 * SelectedFolders and fixes every other argument: single selection on, custom folders null,
 * isCustom false. Only selectedFolders varies, so equals compares just that field, while hashCode
 * and toString still include the fixed values.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomSelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable

class ActionMapFragmentToSelectFoldersSheetModalFragment(
    val selectedFolders: SelectedFolders
) : NavDirections {
    override val actionId: Int = R.id.action_mapFragment_to_selectFoldersSheetModalFragment
    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // Always true for this action.
            result.putBoolean("singleSelection", true)
            if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                result.putParcelable("selectedFolders", this.selectedFolders as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                result.putSerializable("selectedFolders", this.selectedFolders as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
                // selectedCustomFolders is always written as null, under whichever interface
                // CustomSelectedFolders implements.
                result.putParcelable("selectedCustomFolders", null)
            } else if (Serializable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
                result.putSerializable("selectedCustomFolders", null as Serializable?)
            }
            // isCustom is always false here.
            result.putBoolean("isCustom", false)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMapFragmentToSelectFoldersSheetModalFragment) return false
        if (selectedFolders != other.selectedFolders) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from true's hash, 1231, then computes 31 * 1231 plus the folders' hash. It
        // multiplies by 31 and adds 0 for the null custom folders, then multiplies by 31 again and
        // adds 1237 for false.
        var result = true.hashCode()
        result = 31 * result + selectedFolders.hashCode()
        result = 31 * result + 0
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMapFragmentToSelectFoldersSheetModalFragment(singleSelection=true, selectedFolders=$selectedFolders, selectedCustomFolders=null, isCustom=false)"
    }
}
