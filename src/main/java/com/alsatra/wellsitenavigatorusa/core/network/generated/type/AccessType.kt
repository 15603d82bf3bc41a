/*
 * GraphQL enum for store versus enterprise access.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class AccessType(val rawValue: String) {
    STORE("STORE"),
    ENTERPRISE("ENTERPRISE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("AccessType", listOf(
              STORE.rawValue,
              ENTERPRISE.rawValue
        ))

        /**
         * Case-sensitive lookup by rawValue: "ENTERPRISE" gives ENTERPRISE, while "enterprise" or
         * any unlisted string gives UNKNOWN__ instead of throwing the way valueOf does.
         */
        fun safeValueOf(rawValue: String): AccessType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
