package com.alsatra.wellsitenavigatorusa.presentation.search

import androidx.room.util.performBlocking
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import app.database.queries.MarkersAdapter

/**
 * Runs a read-only query on the local layer table; when it returns false,
 * offline data is flagged as available.
 */
internal suspend fun SearchViewModel.displayLocationsOfflineCheck() {
    // Read-only, no transaction; the result is cast to Boolean and throws if the query returns
    // anything else.
    val offlineCheck = performBlocking(session.database, true, false, MarkersAdapter(3)) as Boolean

    if (!offlineCheck) {
        syncInProgress = FetchUtils
        offlineAvailable.postValue(true)
    }
}
