/*
 * Revalidates a coordinate field after every edit. It publishes to the fragment's view model
 * whether the text parses as a number within range.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.latlong

import android.text.Editable

import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher

// Type 0 validates the latitude input, any other type the longitude input.
class LatLongTextWatcher(val fragment: SearchByLatLongFragment, val type: Int) :
    SimpleTextWatcher {

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
                // Empty or unparseable text yields false. The bounds are inclusive, so "-90"
                // passes and "90.5" fails.
                fragment.viewModel.latitudeValid.setValue(
                    s.toString().toDoubleOrNull()?.let { it in -90.0..90.0 } ?: false
                )
            }

            else -> {
                // Longitude allows -180 to 180, both inclusive.
                fragment.viewModel.longitudeValid.setValue(
                    s.toString().toDoubleOrNull()?.let { it in -180.0..180.0 } ?: false
                )
            }
        }
    }
}
