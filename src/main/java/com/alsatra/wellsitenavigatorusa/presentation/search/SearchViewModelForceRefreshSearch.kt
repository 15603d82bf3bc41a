/*
 * Reruns searchLocations with the given input and passes nothing else.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

internal suspend fun SearchViewModel.forceRefreshSearch(currentInput: String) {
    searchLocations(currentInput)
}
