/*
 * Carries the optional truck id for the navigation action to the new-or-edit truck screen and
 * packs it into the argument Bundle under the key "idTruck".
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

data class ActionSettingsHazmatProfileFragmentToNewOrEditTruckFragment(
    val idTruck: String?
) : NavDirections {
    override val actionId: Int
        get() = R.id.actionSettingsHazmatProfileFragmentToNewOrEditTruckFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("idTruck", this.idTruck)
            return result
        }
}
