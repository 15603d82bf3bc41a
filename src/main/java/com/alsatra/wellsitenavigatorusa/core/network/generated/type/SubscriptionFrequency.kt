/*
 * Maps subscription frequencies to raw string values, with UNKNOWN__ as a fallback that the
 * EnumType values list leaves out.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class SubscriptionFrequency(
  val rawValue: kotlin.String
) {
  ANNUAL("ANNUAL"),
  MONTHLY("MONTHLY"),
  BIANNUAL("BIANNUAL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SubscriptionFrequency",
      values = listOf("ANNUAL" ,"MONTHLY" ,"BIANNUAL")
    )

    /**
     * Exact, case-sensitive match on rawValue, so input that matches no constant, such as
     * "annual", yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SubscriptionFrequency = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
