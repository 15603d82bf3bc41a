/*
 * Shows cached offline data as the search results, assigning locations and then layers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

internal fun SearchViewModel.displayLocationsOfflineFirst() {
    searchResults.value = offlineLocations
    searchResults.value = offlineLayers
}
