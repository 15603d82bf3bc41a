/*
 * Names the record-navigation bottom sheet states: navigating, notes, and review.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

enum class RecordNavigationSheetState {
    NAVIGATING_COLLAPSED,
    NAVIGATING_EXPANDED,
    NOTES,
    REVIEW_ROUTE_DETAILS,
    REVIEW_ROUTE_TURNS_AND_NOTES;
}
