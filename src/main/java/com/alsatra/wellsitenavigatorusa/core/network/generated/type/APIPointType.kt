/*
 * GraphQL enum whose single schema value is Point.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class APIPointType(val rawValue: String) {
    Point("Point"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("APIPointType", listOf(
              Point.rawValue
        ))

        /**
         * Case-sensitive lookup by rawValue: "Point" gives Point, while "point" or any other
         * unmatched string falls back to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): APIPointType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
