/*
 * Lists the navigation states the map distinguishes, including none.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

enum class OnNavigationType {
    NAVIGATING, CUSTOM_NAVIGATING, NONE
}
