/*
 * Turns a press on a row of the hazmat vehicle list into an action on the settings fragment. The
 * list calls it with the row index, a vehicle id that may be null, and the button type. Delete
 * goes through a confirmation dialog. Default goes to the view model together with the stored
 * access token. Edit clears the filters and then opens the truck editor. The delete and default
 * requests are each handed a ViewModelRefreshCallback, built with 1 for delete and 0 for default.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.content.Context
import androidx.navigation.fragment.findNavController
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper

/**
 * Implements the function type itself, so an instance can be passed wherever a (Int, Int?,
 * HazmatListCallbackEnum) -> Unit lambda is expected.
 */
class HazmatButtonCallback(
    val fragment: SettingsHazmatProfileFragment
) : (Int, Int?, HazmatListCallbackEnum) -> Unit {
    
    override fun invoke(index: Int, hazmatId: Int?, buttonType: HazmatListCallbackEnum) {
        when (buttonType) {
            // GO_TO presses are ignored here.
            HazmatListCallbackEnum.GO_TO -> { /* Do nothing */ }
            HazmatListCallbackEnum.DELETE -> {
                // The delete request is not sent from here; the dialog receives the index, the id
                // and the refresh callback.
                fragment.showConfirmationDialog(
                    index,
                    hazmatId,
                    ViewModelRefreshCallback(fragment, 1)
                )
            }
            HazmatListCallbackEnum.DEFAULT -> {
                // As the delete listener does, a missing access token skips the request.
                val accessToken = fragment.requireContext()
                    .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
                    .getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
                // hazmatId is forwarded as is and may be null.
                fragment.viewModel.onSelectDefaultVehicle(
                    index,
                    hazmatId,
                    accessToken,
                    ViewModelRefreshCallback(fragment, 0)
                )
            }
            HazmatListCallbackEnum.EDIT -> {
                // Clear both filter maps before passing the id on
                fragment.activityViewModel.setMapFilters(LinkedHashMap())
                fragment.activityViewModel.setSearchFilters(LinkedHashMap())
                // The editor receives the row index as a string in idTruck, not hazmatId; for
                // example, the third row navigates with "2".
                fragment.findNavController().navigate(
                    ActionSettingsHazmatProfileFragmentToNewOrEditTruckFragment(index.toString())
                )
            }
        }
    }
}
