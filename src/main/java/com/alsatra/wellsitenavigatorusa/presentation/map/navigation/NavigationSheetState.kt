/*
 * Lists the seven states of the navigation sheet, from not navigating to reviewing a route.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

internal enum class NavigationSheetState {
    NOT_NAVIGATING,
    NOT_NAVIGATING_MORE_OPTIONS,
    NAVIGATING_COLLAPSED,
    NAVIGATING_EXPANDED,
    NOTES,
    REVIEW_ROUTE_DETAILS,
    REVIEW_ROUTE_TURNS_AND_NOTES

}
