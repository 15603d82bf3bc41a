/*
 * GraphQL enum with four road-type values, each rawValue equal to its constant name; the companion
 * EnumType registers those four and omits UNKNOWN__, the placeholder for unlisted values.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class APIRoadsType(val rawValue: String) {
    AUTOMATED("AUTOMATED"),
    RECORDED("RECORDED"),
    DRAWN("DRAWN"),
    LEGACY_DRAWN("LEGACY_DRAWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("APIRoadsType", listOf(
              AUTOMATED.rawValue,
              RECORDED.rawValue,
              DRAWN.rawValue,
              LEGACY_DRAWN.rawValue
        ))
    }
}
