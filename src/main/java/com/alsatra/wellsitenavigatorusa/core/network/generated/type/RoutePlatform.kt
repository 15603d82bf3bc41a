/*
 * GraphQL enum of route platforms: web, iOS or Android; the EnumType holds these three raw values
 * and not UNKNOWN__.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class RoutePlatform(val rawValue: String) {
    WEB("WEB"),
    IOS("IOS"),
    ANDROID("ANDROID"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type: EnumType = EnumType("RoutePlatform", listOf(
              WEB.rawValue,
              IOS.rawValue,
              ANDROID.rawValue
        ))
    }
}
