/*
 * GraphQL sort-direction enum in which lowercase and uppercase spellings are separate constants,
 * so asc and ASC are distinct values; all four are registered, UNKNOWN__ is not.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class OrderByDirection(val rawValue: String) {
    asc("asc"),
    desc("desc"),
    ASC("ASC"),
    DESC("DESC"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("OrderByDirection", listOf(
              asc.rawValue,
              desc.rawValue,
              ASC.rawValue,
              DESC.rawValue
        ))
    }
}
