package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

/**@property SELECT Action for selecting an item from list
 * @property SHARE Action for sharing a route list item
 * @property OTHER_OPTIONS Action for other options*/
enum class RecordRouteListCallbackEnum {
    /**
     * Which action a route list item reported to its callback.
     */
    SELECT, SHARE, OTHER_OPTIONS
}
