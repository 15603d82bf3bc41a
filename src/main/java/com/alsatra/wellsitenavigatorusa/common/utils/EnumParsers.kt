/*
 * Turns stored strings back into enum constants by comparing them with each constant's value, with
 * a fallback constant for anything that does not match.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType

object EnumParsers {

    /**
     * Matching is exact and case-sensitive against eight colors. A null input, or any other string
     * such as one that differs only in case, gives DEFAULT.
     */
    fun parseFavoriteColor(input: String?): FavoriteColors {
        return when (input) {
            FavoriteColors.BLACK.value -> FavoriteColors.BLACK
            FavoriteColors.WHITE.value -> FavoriteColors.WHITE
            FavoriteColors.BLUE.value -> FavoriteColors.BLUE
            FavoriteColors.GREEN.value -> FavoriteColors.GREEN
            FavoriteColors.YELLOW.value -> FavoriteColors.YELLOW
            FavoriteColors.ORANGE.value -> FavoriteColors.ORANGE
            FavoriteColors.RED.value -> FavoriteColors.RED
            FavoriteColors.PINK.value -> FavoriteColors.PINK
            else -> FavoriteColors.DEFAULT
        }
    }

    /**
     * Only the six legacy types are matched. Any other string, including an empty one, becomes
     * UserType.NEW.
     */
    fun parseUserType(userTypeStr: String): UserType {
        return when (userTypeStr) {
            UserType.LEGACY_USA.value -> UserType.LEGACY_USA
            UserType.LEGACY_ULTIMATE.value -> UserType.LEGACY_ULTIMATE
            UserType.LEGACY_ND.value -> UserType.LEGACY_ND
            UserType.LEGACY_TX.value -> UserType.LEGACY_TX
            UserType.LEGACY_UNLIMITED.value -> UserType.LEGACY_UNLIMITED
            UserType.LEGACY_UNLIMITED_IOS.value -> UserType.LEGACY_UNLIMITED_IOS
            else -> UserType.NEW
        }
    }

    // The same parsers, under the names the map screen calls.
    fun toFavoriteColor(input: String?): FavoriteColors = parseFavoriteColor(input)

    /**
     * These aliases only delegate, so each gives the same result as its parser.
     */
    fun toUserType(userTypeStr: String): UserType = parseUserType(userTypeStr)
}
