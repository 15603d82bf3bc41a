/*
 * GraphQL enum of route stop kinds: six schema values, from coordinates to address, plus
 * UNKNOWN__.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class APIRouteStopsType(val rawValue: String) {
    COORDINATES("COORDINATES"),
    CUSTOM_MARKER("CUSTOM_MARKER"),
    DRIVER_LOCATION("DRIVER_LOCATION"),
    FAVORITE_MARKER("FAVORITE_MARKER"),
    MARKER("MARKER"),
    ADDRESS("ADDRESS"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Registered schema values in declaration order; UNKNOWN__ is not among them, so a new
         * constant has to be added both above and here.
         */
        private val type: EnumType = EnumType("APIRouteStopsType", listOf(
              COORDINATES.rawValue,
              CUSTOM_MARKER.rawValue,
              DRIVER_LOCATION.rawValue,
              FAVORITE_MARKER.rawValue,
              MARKER.rawValue,
              ADDRESS.rawValue
        ))
    }
}
