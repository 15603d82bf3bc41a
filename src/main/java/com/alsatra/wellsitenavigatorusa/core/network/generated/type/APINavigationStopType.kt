/*
 * GraphQL enum of navigation stop kinds; the companion EnumType registers USER_LOCATION and STOP
 * but not UNKNOWN__.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class APINavigationStopType(val rawValue: String) {
    USER_LOCATION("USER_LOCATION"),
    STOP("STOP"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("APINavigationStopType", listOf(
              USER_LOCATION.rawValue,
              STOP.rawValue
        ))
    }
}
