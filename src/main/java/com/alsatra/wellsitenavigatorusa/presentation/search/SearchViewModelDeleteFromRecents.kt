/*
 * Removes one marker from the current user's recents, then reruns the search. The write happens
 * only when a user id is read.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import android.content.SharedPreferences
import androidx.room.util.performBlocking
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import app.database.queries.MarkerStatusUpdate

internal fun SearchViewModel.deleteFromRecents(id: String) {
    val prefs = session.preferences
    val uid = PreferenceHelper.get(prefs, PreferenceHelper.Key.USER_ID, -1)
    if (uid != null) {
        val recentDao = session.database.recentDao()
        // toInt throws NumberFormatException on a non-numeric id, before any write starts.
        val markerId = id.toInt()
        // Write access inside a transaction
        performBlocking(recentDao.db, false, true, MarkerStatusUpdate(markerId, uid, 4))
    }
    // Runs even when no user id was found.
    searchLocations()
}
