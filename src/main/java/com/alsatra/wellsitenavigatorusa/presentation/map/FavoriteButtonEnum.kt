/*
 * Three states of the map's favorite button: none, unmarked, marked.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

enum class FavoriteButtonEnum {
    NO_BUTTON,
    IS_NOT_FAVORITE,
    IS_FAVORITE
}
