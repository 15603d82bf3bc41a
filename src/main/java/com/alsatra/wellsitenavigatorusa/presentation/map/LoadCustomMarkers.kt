/*
 * Posts the custom markers to customMarkersLiveData, hiding those whose ids are in the user's
 * unpinned list unless the show-nearby preference is on.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper

internal suspend fun MapViewModel.loadCustomMarkers(userId: Int) {
    // Ids go through Long to String so they match the string ids of custom markers.
    val ids = databaseHelper.tagDao().getUnPinnedMarkersIds(userId).map { it.toLong().toString() }
    val all = dbCustomMarkersRepository.getCustomMarkersBlocking()
    customMarkersLiveData.postValue(
        if (preferences.getBoolean(PreferenceHelper.Key.USER_SHOW_NEARBY_CUSTOM_MARKERS.key, false)) all else all.filter { !ids.contains(it.id) })
}
