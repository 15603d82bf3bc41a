// Stand-in for the Mapbox Navigation UI's trip progress formatter and values, because no registry serves the Mapbox Navigation SDK: writes remaining distance (imperial), remaining time and arrival time as text, and holds one progress update.
package com.mapbox.navigation.ui.tripprogress.model

import android.content.Context
import android.text.SpannableString
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

class TripProgressUpdateFormatter private constructor(private val distanceFormatter: MapboxDistanceFormatter) {
    fun getDistanceRemaining(distanceRemaining: Double): SpannableString = distanceFormatter.formatDistance(distanceRemaining)

    /** "5 min" under an hour, "2 hr 5 min" above; at least a minute. */
    fun getTimeRemaining(timeRemaining: Double): SpannableString {
        val minutes = maxOf(1L, (timeRemaining / 60).roundToLong())
        return SpannableString(if (minutes < 60) "$minutes min" else "${minutes / 60} hr ${minutes % 60} min")
    }

    /** The clock time of the given epoch milliseconds, e.g. "3:05 pm". */
    fun getEstimatedTimeToArrival(estimatedTimeToArrival: Long): SpannableString =
        SpannableString(SimpleDateFormat("h:mm a", Locale.US).format(Date(estimatedTimeToArrival)).lowercase(Locale.US))

    class Builder(private val context: Context) {
        fun build() = TripProgressUpdateFormatter(MapboxDistanceFormatter(DistanceFormatterOptions.Builder(context).build()))
    }
}

class TripProgressUpdateValue(
    val estimatedTimeToArrival: Long,
    val distanceRemaining: Double,
    val totalTimeRemaining: Double,
    val formatter: TripProgressUpdateFormatter,
)
