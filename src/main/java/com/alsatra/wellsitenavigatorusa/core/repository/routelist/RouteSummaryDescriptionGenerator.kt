/*
 * Builds a route's list description from up to four parts: a badge, the stop count, the miles, and
 * the last-updated date. Empty parts are dropped before the rest are joined with " | ".
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.JoinedTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.PluralTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import datetime.DateTimeRepository
import distance.DistanceRepository

class RouteSummaryDescriptionGenerator(
    private val distanceRepository: DistanceRepository,
    private val dateTimeRepository: DateTimeRepository
) {
    fun describe(
        isRecorded: Boolean,
        isHazmat: Boolean,
        updatedAt: Long,
        stopsCount: Int,
        travelLengthMeters: Int
    ): TextResource {
        // A route that is both recorded and hazmat gets only the combined badge. A route that is
        // neither gets no badge.
        val prefix = when {
            isRecorded && isHazmat -> TextResource.fromStringRes(R.string.new_hazmat_recorded_badge)
            isRecorded -> TextResource.fromStringRes(R.string.new_recorded_badge)
            isHazmat -> TextResource.fromStringRes(R.string.new_hazmat_suggested_badge)
            else -> TextResource.Empty
        }

        // A count of zero or below leaves out the stop part. A non-recorded, non-hazmat route with
        // 0 stops keeps only miles and date, joined by one separator.
        val stopCountDescription = when {
            stopsCount > 0 -> PluralTextResource(
                pluralId = R.plurals.stops,
                quantity = stopsCount
            )

            else -> TextResource.Empty
        }

        // Miles are always shown, even at 0. toInt cuts off any fraction, so 2.9 becomes 2 for the
        // plural.
        val miles = distanceRepository.convertMetersToMiles(travelLengthMeters)
        val milesDescription = PluralTextResource(
            pluralId = R.plurals.mi,
            quantity = miles.toInt()
        )

        // The date is formatted as month/day. A blank result drops the date part.
        val lastUpdatedDateDescription = dateTimeRepository
            .formatDate(updatedAt, "MM/dd")
            .takeIf { it.isNotBlank() }
            ?.let {
                IdWithArgTextResource(R.string.route_summary_last_updated, arrayOf(it))
            } ?: TextResource.Empty

        // Empty parts are left out, so no separator stands next to a missing part.
        return JoinedTextResource(
            separator = " | ",
            parts = listOf(
                prefix,
                stopCountDescription,
                milesDescription,
                lastUpdatedDateDescription
            ).filterNot { it == TextResource.Empty }
        )
    }
}
