package com.alsatra.wellsitenavigatorusa.presentation.search

import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchViewModel.loadRecents(text: String?) {
    // userId is -1 when none is stored; with no stored layer, recents are empty.
    val userId = recentsRepository.preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
    val layer = recentsRepository.preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null)
    val locationRecents = layer?.let {
        recentsRepository.getLocationRecents(userId, layer)
    }

    /**
     * Setup the recents mediator
     */
    withContext(Dispatchers.Main) {
        // Recents read for a text that a search has replaced since would blank that search's results.
        if (lastSearchText != text) return@withContext
        recents.value = locationRecents ?: emptyList()
        // Removes earlier sources first so repeated calls do not add duplicate sources.
        recentsMediator.removeSource(recents)
        recentsMediator.removeSource(locations)

        recentsMediator.addSource(recents) { list -> recentsMediator.postValue(list) }
    }
}
