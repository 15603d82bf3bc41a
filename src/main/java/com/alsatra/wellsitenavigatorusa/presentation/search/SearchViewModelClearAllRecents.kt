/*
 * Clears the current user's recent entries for their stored layer, then refreshes the search. The
 * user id and layer both come from the session preferences, and the write runs only when both are
 * present. The refresh is then launched on the main thread in every case.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import androidx.room.util.performBlocking
import com.alsatra.wellsitenavigatorusa.common.utils.MarkerRecentsQueryDispatcher
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun SearchViewModel.clearAllRecents() {
    val prefs = session.preferences
    val uid = PreferenceHelper.get(prefs, PreferenceHelper.Key.USER_ID, -1)

    // The read may yield null; then no user is known and no delete happens.
    if (uid != null) {
        // The layer is read straight from the preferences by its key string, with a null default,
        // so a missing layer skips the delete.
        val uLayer = prefs.getString(PreferenceHelper.Key.USER_LAYER.key, null)
        if (uLayer != null) {
            val recentDao = session.database.recentDao()
            // Write access inside a transaction
            performBlocking(
                recentDao.db,
                false,
                true,
                MarkerRecentsQueryDispatcher(
                    uid,
                    uLayer,
                    4
                )
            )
        }
    }
    // This runs whether or not anything was deleted, so the search list is always reloaded.
    viewModelScope.launch(Dispatchers.Main) { clearRecentsDone() }
}
