package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import androidx.compose.foundation.lazy.layout.C
import com.mapbox.maps.extension.style.sources.a_2
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import datetime.DateTimeRepository
import distance.DistanceRepository

class RouteSummaryDescriptionGenerator(
    private val distanceRepository: DistanceRepository,
    private val dateTimeRepository: DateTimeRepository
) {
    /**
     * Builds a " | "-joined line of badge, stop count, miles and last-updated date, in that order.
     */
    fun describe(
        isRecorded: Boolean,
        isHazmat: Boolean,
        updatedAt: Long,
        stopsCount: Int,
        travelLengthMeters: Int
    ): TextResource {
        // Recorded plus hazmat takes its own combined badge; neither flag gives no badge.
        val prefix = when {
            isRecorded && isHazmat -> a_2.e(TextResource.Companion, R.string.new_hazmat_recorded_badge)
            isRecorded -> a_2.e(TextResource.Companion, R.string.new_recorded_badge)
            isHazmat -> a_2.e(TextResource.Companion, R.string.new_hazmat_suggested_badge)
            else -> TextResource.Empty
        }

        val stopCountDescription = when {
            // Zero or negative stop counts produce no stop text.
            stopsCount > 0 -> PluralTextResource(
                pluralRes = R.plurals.stops,
                count = stopsCount
            )

            else -> TextResource.Empty
        }

        // Distance is always shown, even when the converted mileage is zero.
        val miles = distanceRepository.convertMetersToMiles(travelLengthMeters)
        val milesDescription = PluralTextResource(
            pluralRes = R.plurals.mi,
            count = miles
        )

        // Dates format as month/day, e.g. "03/07"; a blank formatted result drops the last-updated
        // part.
        val lastUpdatedDateDescription = dateTimeRepository
            .formatDate(updatedAt, "MM/dd")
            .takeIf { it.isNotBlank() }
            ?.let {
                TextResource.format(R.string.route_summary_last_updated, it)
            } ?: TextResource.Empty

        return TextResource.join(
            separator = " | ",
            textResources = C(
                7,
                prefix,
                stopCountDescription,
                milesDescription,
                lastUpdatedDateDescription
            )
        )
    }
}
