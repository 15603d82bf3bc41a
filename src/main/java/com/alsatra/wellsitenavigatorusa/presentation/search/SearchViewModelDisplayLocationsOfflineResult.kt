package com.alsatra.wellsitenavigatorusa.presentation.search

/** Resets the loading flags after the offline search. **/
internal fun SearchViewModel.displayLocationsOfflineResult() {
    // Both flags are cleared together so the plain field and the observed state stay in step.
    loading.value = false
    loadingState.value = false
}
