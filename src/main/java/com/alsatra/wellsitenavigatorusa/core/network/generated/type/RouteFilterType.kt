/*
 * GraphQL enum of route filter flags (recorded, edited, hazmat, return); the companion EnumType
 * registers these four raw values and leaves out UNKNOWN__.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class RouteFilterType(val rawValue: String) {
    RECORDED("RECORDED"),
    EDITED("EDITED"),
    HAZMAT("HAZMAT"),
    RETURN("RETURN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("RouteFilterType", listOf(
              RECORDED.rawValue,
              EDITED.rawValue,
              HAZMAT.rawValue,
              RETURN.rawValue
        ))
    }
}
