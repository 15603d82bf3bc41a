/*
 * GraphQL enum that separates stops from waypoints; only STOP and WAYPOINT are registered in the
 * EnumType, UNKNOWN__ is not.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class APIStopType(val rawValue: String) {
    STOP("STOP"),
    WAYPOINT("WAYPOINT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("APIStopType", listOf(
              STOP.rawValue,
              WAYPOINT.rawValue
        ))
    }
}
