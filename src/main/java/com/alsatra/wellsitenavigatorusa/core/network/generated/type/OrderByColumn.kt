/*
 * GraphQL enum of the columns a result can be ordered by, createdAt or updatedAt, with UNKNOWN__
 * kept out of the registered EnumType list.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class OrderByColumn(val rawValue: String) {
    createdAt("createdAt"),
    updatedAt("updatedAt"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("OrderByColumn", listOf(
              createdAt.rawValue,
              updatedAt.rawValue
        ))
    }
}
