// Stand-in for the Mapbox Navigation SDK's distance formatter, because no registry serves the Mapbox Navigation SDK: writes a distance in metres as miles or feet (imperial) or kilometres or metres (metric).
package com.mapbox.navigation.core.formatter

import android.text.SpannableString
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.formatter.UnitType
import java.util.Locale
import kotlin.math.roundToLong

class MapboxDistanceFormatter(val options: DistanceFormatterOptions) {
    fun formatDistance(distanceInMeters: Double): SpannableString = SpannableString(
        when (options.unitType) {
            UnitType.IMPERIAL -> {
                val miles = distanceInMeters / METERS_PER_MILE
                if (miles < 0.1) "${roundTo(distanceInMeters * FEET_PER_METER, 50)} ft" else "${decimal(miles)} mi"
            }
            UnitType.METRIC ->
                if (distanceInMeters < 1000) "${roundTo(distanceInMeters, 50)} m" else "${decimal(distanceInMeters / 1000)} km"
        },
    )

    private fun roundTo(value: Double, step: Int) = maxOf(step.toLong(), (value / step).roundToLong() * step)

    /** One decimal under 10 (without a trailing .0), whole numbers above. */
    private fun decimal(value: Double) =
        if (value >= 10) value.roundToLong().toString()
        else String.format(Locale.US, "%.1f", value).removeSuffix(".0")

    private companion object {
        const val METERS_PER_MILE = 1609.344
        const val FEET_PER_METER = 3.28084
    }
}
