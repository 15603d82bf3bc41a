/*
 * Navigation action from the hazmat selection sheet to the truck add-or-edit screen, carrying an
 * idTruck argument. idTruck is a val set to null, so arguments always hold the "idTruck" key with
 * a null value, and any two instances compare equal.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

class SelectHazmatToEditTruckAction : NavDirections {
  
    override val actionId = R.id.action_selectHazmatBottomSheetModalFragment_to_newOrEditTruckFragment

    val idTruck: String? = null
    /**
     * @return action arguments packed into a Bundle
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
        result.putString("idTruck", this.idTruck)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectHazmatToEditTruckAction) return false
        return idTruck == other.idTruck
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so this never throws.
        return idTruck.hashCode()
    }

    override fun toString(): String {
        return "ActionSelectHazmatSheetModalFragmentToNewOrEditTruckFragment(idTruck=${idTruck})"
    }
}
