package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.view.View

/**
 * Confirms a delete: hands the ids and refresh callback to the view model, then closes the dialog.
 */
class DeleteVehicleClickListener(
    private val fragment: SettingsHazmatProfileFragment,
    private val vehicleId: Int,
    private val onlineId: Int?,
    private val callback: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The callback runs whenever the view model calls it, so the dialog is dismissed here
        // regardless of the result.
        fragment.viewModel.onDeleteVehicle(vehicleId, onlineId, callback)
        fragment.dialog?.dismiss()
    }
}
