/*
 * Builds a Mapbox trip-progress API with the default formatter for the given context. It also
 * offers a static helper that rewrites short distance and time labels into spelled-out units.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import android.content.Context
import android.text.SpannableString
import com.mapbox.navigation.ui.tripprogress.api.MapboxTripProgressApi
import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateFormatter

class TripProgressHelper(context: Context) {
    val tripProgressApi: MapboxTripProgressApi


    init {

        val tripProgressFormatter = TripProgressUpdateFormatter.Builder(context).build()
        tripProgressApi = MapboxTripProgressApi(
            tripProgressFormatter
        )

    }

    companion object {
        fun formatUnitLabel(string: SpannableString): SpannableString {
            var formattedValue = string.toString().trim()

            when {
                // A "1 mi" label becomes "1 Mile", and "1.0 mi" becomes "1.0 Mile" because it
                // parses to 1.0. "2.5 mi" becomes "2.5 Miles".
                formattedValue.endsWith("mi") -> {
                    val numberPart = formattedValue.substringBeforeLast(" mi")
                        .trim()
                    val unit = if (numberPart.toDoubleOrNull() == 1.0) "Mile" else "Miles"
                    formattedValue = "$numberPart $unit"
                }

                formattedValue.endsWith(
                    "min",
                ) -> {
                    val numberPart = formattedValue.substringBeforeLast(" min")
                        .trim()
                    // Minutes compare as an Int, so "1 min" gives "1 Min", while "2 min" and "1.5
                    // min" give "Mins".
                    val unit = if (numberPart.toIntOrNull() == 1) "Min" else "Mins"
                    formattedValue = "$numberPart $unit"
                }
            }

            // The result is a new SpannableString built from plain text, so any spans on the input
            // are dropped.
            return SpannableString(formattedValue)
        }

    }
}
