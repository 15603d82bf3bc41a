/*
 * Handles the hazmat screen's action buttons by kind: it either dismisses the dialog, or clears
 * the map and search filters and then asks for the truck editor with no id, or steps back in
 * navigation.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * kind 0 closes the dialog, kind 1 opens the new truck screen,
 * any other kind leaves the screen.
 */
class HazmatProfileActionClickListener(
    private val fragment: SettingsHazmatProfileFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.dialog?.dismiss()

            1 -> {
                fragment.activityViewModel.setMapFilters(linkedMapOf())
                fragment.activityViewModel.setSearchFilters(linkedMapOf())

                // Here idTruck is null, whereas the profile row listener passes the profile's id
                // as a string.
                fragment.viewModel.stateHolder.setValue(
                    ActionSettingsHazmatProfileFragmentToNewOrEditTruckFragment(
                        null
                    )
                )
            }

            else -> fragment.findNavController().navigateUp()
        }
    }
}
