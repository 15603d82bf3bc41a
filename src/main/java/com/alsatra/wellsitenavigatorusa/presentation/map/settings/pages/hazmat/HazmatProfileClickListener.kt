/*
 * Routes clicks on a hazmat profile row. The delete path asks the fragment for confirmation and
 * passes a reload callback, and the edit path clears the filters and requests navigation with the
 * profile's id.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.view.View
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile

/**
 * Click handler for a profile row: kind 0 asks to delete the profile,
 * any other kind opens it for editing.
 */
class HazmatProfileClickListener(
    private val fragment: SettingsHazmatProfileFragment,
    private val profile: HazmatProfile,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Kind 2 falls through to the else branch of ViewModelRefreshCallback, so the
                // callback only reloads the profiles and does not dismiss any dialog itself.
                fragment.showConfirmationDialog(
                    profile.id,
                    profile.onlineId,
                    ViewModelRefreshCallback(fragment, 2)
                )
            }

            else -> {
                fragment.activityViewModel.setMapFilters(linkedMapOf())
                fragment.activityViewModel.setSearchFilters(linkedMapOf())

                // The navigation argument is a String, so an id of 5 travels as "5".
                fragment.viewModel.stateHolder.setValue(
                    ActionSettingsHazmatProfileFragmentToNewOrEditTruckFragment(
                        profile.id.toString()
                    )
                )
            }
        }
    }
}
