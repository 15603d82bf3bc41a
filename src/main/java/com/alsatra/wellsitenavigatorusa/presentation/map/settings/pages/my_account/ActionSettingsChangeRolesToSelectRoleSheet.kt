/*
 * Describes a navigation from the change-roles screen to the role-selection sheet, carrying the
 * roles to offer and the id of the currently selected role. The navigation controller reads
 * actionId to find the destination and arguments to build its Bundle, so the keys written there
 * must match what the destination reads.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import java.util.Arrays

class ActionSettingsChangeRolesToSelectRoleSheet(
    val jobsList: Array<Role>,
    val previousRole: String?,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_settingsChangeRolesFragment_to_selectRoleSheetModalFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The cast only succeeds if the array's element type is Parcelable; otherwise it
            // throws ClassCastException when the Bundle is built.
            result.putParcelableArray("jobsList", this.jobsList as Array<Parcelable>)
            // A null previousRole is still written, so the key exists with a null value.
            result.putString("previousRole", this.previousRole)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSettingsChangeRolesToSelectRoleSheet) return false

        if (jobsList != other.jobsList) return false
        if (previousRole != other.previousRole) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the array by content, then folds in previousRole with the multiply-by-31 step; a
        // null role adds 0.
        var result = jobsList.contentHashCode()
        result = 31 * result + (previousRole?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionSettingsChangeRolesFragmentToSelectRoleSheetModalFragment(jobsList=" +
                Arrays.toString(jobsList) + ", previousRole=" + previousRole + ")"
    }
}
