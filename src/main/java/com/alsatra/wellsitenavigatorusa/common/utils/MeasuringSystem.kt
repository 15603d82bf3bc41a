/*
 * Converts whole-meter distances into miles or kilometers, either as a number or as a label that
 * switches to smaller units for short distances.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

enum class MeasuringSystem {
    IMPERIAL, METRIC;

    // 1609.344 meters in a mile, 1000 meters in a kilometer
    fun fromMeters(meters: Int) = when (this) {
        IMPERIAL -> meters.toDouble() / 1609.344
        METRIC -> meters.toDouble() / 1000.0
    }

    fun showMeters(meters: Int): String = when (this) {
        IMPERIAL -> {
            val miles = meters.toDouble() / 1609.344
            // Under 0.1 mi the label shows truncated feet, so 100 m gives 328 ft.
            if (miles >= 0.1) "${NumberFormats.decimalFormat.format(miles)} mi"
            else "${(miles * 5280).toInt()} ft"
        }
        METRIC -> {
            if (meters >= 100) "${NumberFormats.decimalFormat.format(meters.toDouble() / 1000.0)} km"
            else "$meters m"
        }
    }

    companion object
}
