package com.alsatra.wellsitenavigatorusa.presentation.search

internal fun loadPinnedMarkers(
    viewModel: SearchViewModel,
    selectedLayer: String,
    userId: Int,
) {
    // Marker ids become strings so the set can be compared with string marker ids.
    val pinnedSet =
        viewModel.pinnedMarkerRepository.getPinnedCustomMarkers(userId, selectedLayer).map { it.markerId.toString() }
    viewModel.pinnedMarkers.postValue(pinnedSet)
}
