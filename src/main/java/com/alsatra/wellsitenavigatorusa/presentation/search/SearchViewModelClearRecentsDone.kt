/*
 * Ends a recents clear by rerunning the location search.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

internal fun SearchViewModel.clearRecentsDone() {
    searchLocations()
}
