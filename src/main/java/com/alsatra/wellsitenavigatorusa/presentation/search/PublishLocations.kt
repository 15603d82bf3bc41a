package com.alsatra.wellsitenavigatorusa.presentation.search

import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable

/**
 * Publishes the list as given, including an empty one.
 */
internal fun SearchViewModel.PublishLocations(value: List<SearchListable>?) {
    locations.value = value
}

// Publishes the online results only, dropping the cached source
internal fun SearchViewModel.observeResults() {
    // Order matters: results is removed before being added again.
    locations.removeSource(cachedSource)
    locations.removeSource(results)
    locations.addSource(results) { PublishLocations(it) }
}
