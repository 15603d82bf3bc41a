/*
 * Backs the lat/long search screen: it holds the validity flags and recents list that the screen
 * reads, and turns a search into a navigation Intent plus a stored recent. searchLatLong emits the
 * Intent first and then writes the recent on Dispatchers.IO. clearAllRecents deletes on IO and
 * then calls displayRecents, which reloads the user's rows and posts them to recents. Each
 * database step keys on the user id read from preferences with -1 as the default.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.latlong

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.util.performBlocking
import com.alsatra.wellsitenavigatorusa.presentation.search.RecentSearchRepository
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.recent.Recent
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import app.database.queries.LatLngRecentQuery
import app.database.queries.LatLngRecent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchByLatLongViewModel(app: Application) : AndroidViewModel(app) {

    private val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * The repository is given these same preferences, so repository.preferences and preferences
     * are one object.
     */
    private val repository = RecentSearchRepository(WellsiteDatabase.getInstance(app.applicationContext), preferences)

    val recents: MutableLiveData<List<Recent>> = MutableLiveData()

    /**
     * Not set in this class; the click listener treats an unset value as invalid.
     */
    val latitudeValid: MutableLiveData<Boolean> = MutableLiveData()
    val longitudeValid: MutableLiveData<Boolean> = MutableLiveData()

    val navigator: SingleLiveEvent<Intent> = SingleLiveEvent()

    fun searchLatLong(name: String, lat: Double, lng: Double) {
        // For example, 31.5, -97.2 named "31.5, -97.2" yields an Intent asking for the MAP tab
        // with a LAT_LONG marker at those coordinates.
        val intent = Intent("broadcast_navigate_tab")
            .putExtra("navigate_to_tab", Tabs.MAP)
            .putExtra("marker_lat", lat)
            .putExtra("marker_lng", lng)
            .putExtra("marker_name", name)
            .putExtra("marker_card_type", MarkerType.LAT_LONG)
        navigator.value = intent

        // Read on the calling thread before the coroutine starts; the !! throws if the helper
        // returns null.
        val userId = PreferenceHelper.get(
            preferences,
            PreferenceHelper.Key.USER_ID,
            -1
        )!!
        viewModelScope.launch(Dispatchers.IO) {
            val latLngRecent = LatLngRecent(0, userId, lat, lng)
            val database = repository.database
            // Drop any stored entry at the same coordinates before storing the new one
            val deleteDao = database.recentDao()
            // Delete and insert are separate performBlocking calls, so the old row is removed
            // before the new one is added, and a failed insert does not undo the delete.
            performBlocking(deleteDao.db, false, true, LatLngRecentQuery(lat, lng, 1))
            val insertDao = database.recentDao()
            performBlocking(insertDao.db, false, true) { insertDao.insertAdapter.insert(it, latLngRecent) }
        }
    }

    fun clearAllRecents() {
        viewModelScope.launch(Dispatchers.IO) {
            val userId = PreferenceHelper.get(
                repository.preferences,
                PreferenceHelper.Key.USER_ID,
                -1
            )
            if (userId != null) {
                repository.database.customMarkerDao().deleteRecentLatLng(userId)
            }
            // Launched only after the delete returns, so the reload sees the cleared rows; a null
            // user id skips the delete but still refreshes.
            viewModelScope.launch(Dispatchers.Main) {
                displayRecents()
            }
        }
    }

    fun displayRecents() {
        viewModelScope.launch(Dispatchers.IO) {
            val userId = PreferenceHelper.get(
                repository.preferences,
                PreferenceHelper.Key.USER_ID,
                -1
            )
            val list = userId?.let { id ->
                repository.database.customMarkerDao().getRecentLatLng(id)
                    .map {
                        // The label keeps a trailing space: latitude 29.7, longitude -95.4 gives
                        // "29.7, -95.4 ".
                        Recent(
                            it.id.toString(),
                            it.userId,
                            it.latitude,
                            it.longitude,
                            "${it.latitude}, ${it.longitude} ",
                            null
                        )
                    }
            }
            // postValue is used because this runs off the main thread; a missing user id posts an
            // empty list.
            recents.postValue(list ?: emptyList())
        }
    }
}
