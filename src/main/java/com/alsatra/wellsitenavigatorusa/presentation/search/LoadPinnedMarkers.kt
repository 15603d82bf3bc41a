package com.alsatra.wellsitenavigatorusa.presentation.search

internal fun loadPinnedMarkers(
    viewModel: SearchViewModel,
    selectedLayer: String,
    userId: Int,
) = synchronized(viewModel.pinnedMarkers) {
    // One load at a time: a load that read the pins before another pin was stored posts before that pin's load, never over it.
    // Marker ids become strings so the set can be compared with string marker ids.
    val pinnedSet =
        viewModel.pinnedMarkerRepository.getPinnedCustomMarkers(userId, selectedLayer).map { it.markerId.toString() }
    viewModel.pinnedMarkers.postValue(pinnedSet)
}
