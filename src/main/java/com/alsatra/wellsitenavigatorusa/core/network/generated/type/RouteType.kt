/*
 * GraphQL enum of three route types, each rawValue equal to its name; only those three go into the
 * companion EnumType, and UNKNOWN__ stays out.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class RouteType(val rawValue: String) {
    AUTOMATED("AUTOMATED"),
    DRAWN("DRAWN"),
    RECORDED("RECORDED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("RouteType", listOf(
              AUTOMATED.rawValue,
              DRAWN.rawValue,
              RECORDED.rawValue
        ))
    }
}
