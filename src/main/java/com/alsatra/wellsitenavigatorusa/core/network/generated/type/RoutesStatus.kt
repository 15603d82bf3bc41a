/*
 * Maps route statuses to raw string values; UNKNOWN__ is an extra constant that the companion's
 * EnumType values list leaves out.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class RoutesStatus(
  val rawValue: kotlin.String
) {
  ACTIVE("ACTIVE"),
  ARCHIVED("ARCHIVED"),
  DELETED("DELETED"),
  DRAFT("DRAFT"),
  INCOMPLETE("INCOMPLETE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "RoutesStatus",
      values = listOf("ACTIVE" ,"ARCHIVED" ,"DELETED" ,"DRAFT" ,"INCOMPLETE")
    )
  }
}
