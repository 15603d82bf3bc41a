/*
 * Deletes a vehicle on click by reading the access token from the "wellsite_preferences" store,
 * then handing the ids, the token and the callback to the fragment's view model and closing the
 * dialog.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.content.Context
import android.view.View
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper

class DeleteVehicleClickListener(
    private val fragment: SettingsHazmatProfileFragment,
    private val vehicleId: Int,
    private val onlineId: Int?,
    private val callback: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no stored token the click does nothing, and the dialog stays open.
        val accessToken = fragment.requireContext()
            .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            .getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
        fragment.viewModel.onDeleteVehicle(vehicleId, onlineId, accessToken, callback)
        fragment.dialog?.dismiss()
    }
}
