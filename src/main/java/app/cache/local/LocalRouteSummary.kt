/*
 * A lightweight route row for listings, holding counts, length, timestamps and route kind.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteType

/**
 * Travel length is held as whole meters in an Int.
 */
data class LocalRouteSummary(
    val id: Long,
    val name: String,
    val stopsCount: Int,
    val travelLengthMeters: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val type: LocalRouteType,
    val isHazmat: Boolean,
)
