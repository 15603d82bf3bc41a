/*
 * Navigation directions that open the edit sheet for one custom marker. Equality and hash use only
 * customMarkerId, so two actions for the same marker are equal.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

class EditCustomMarkerSheetAction(
    val customMarkerId: String
) : NavDirections {
    override val actionId: Int = R.id.action_customMarkersFragment_to_editCustomMarkerSheetModalFragment

    override fun hashCode(): Int = customMarkerId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditCustomMarkerSheetAction) return false
        if (this.customMarkerId != other.customMarkerId) return false
        return true
    }

    override fun toString(): String = "ActionCustomMarkersFragmentToEditCustomMarkerSheetModalFragment(customMarkerId=$customMarkerId)"

    /**
     * Builds a new Bundle on each read, and the destination must read the id under the key
     * "customMarkerId".
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("customMarkerId", this.customMarkerId)
            return result
        }
}
