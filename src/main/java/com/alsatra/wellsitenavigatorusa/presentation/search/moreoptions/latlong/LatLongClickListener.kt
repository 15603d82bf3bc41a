/*
 * Handles taps on the lat/long search screen's buttons by acting on the fragment's viewModel and
 * binding. A buttonType of 0 clears stored recents. Any other value reads the two input fields and
 * passes them to the view model's searchLatLong, but only when both of the view model's validity
 * flags are true. Otherwise it shows a long toast naming what is missing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.latlong

import android.os.Build
import android.view.View
import android.widget.Toast
import com.alsatra.wellsitenavigatorusa.R

class LatLongClickListener(
    private val fragment: SearchByLatLongFragment,
    private val buttonType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(fragment) {
            // 0 clears the recents list; any other type runs the search
            when (buttonType) {
                0 -> {
                    viewModel.clearAllRecents()
                }

                else -> {
                    with(binding) {
                        // A flag that was never set (null) counts as invalid, so nothing is
                        // searched until both flags have been posted true.
                        val latValid = viewModel.latitudeValid.value ?: false
                        val lngValid = viewModel.longitudeValid.value ?: false

                        if (latValid && lngValid) {
                            // The validity flags gate this parse; a null text becomes 0.0, which
                            // is then searched as a real coordinate.
                            val lat = latitudeInput.text?.toString()?.toDouble() ?: 0.0
                            val lng = longitudeInput.text?.toString()?.toDouble() ?: 0.0
                            viewModel.searchLatLong("$lat, $lng", lat, lng)
                        } else {
                            // With only latitude valid the user is told longitude is blank, and
                            // the reverse; with neither valid a combined invalid message is shown.
                            val message = when {
                                latValid -> getString(R.string.dialog_blank_longitude_message)
                                lngValid -> getString(R.string.dialog_blank_latitude_message)
                                else -> getString(R.string.dialog_error_lat_lng_invalid_message)
                            }
                            with(requireContext()) {
                                // Below Android P the toast is shown directly, without the main
                                // executor.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    // Context.getMainExecutor exists only from API 28, hence the
                                    // version check around it.
                                    mainExecutor.execute {
                                        Toast.makeText(
                                            this,
                                            message,
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                } else {
                                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
