/*
 * Runs time-window checks whose start times are millisecond timestamps kept in
 * persistentPreferences. A missing or negative timestamp only seeds its window with the current
 * time. Once a full window has passed, the timestamp is reset to now and the work fires. The daily
 * window starts a version check, a rig refresh in RIGS mode, a custom-marker sync and a pop-up
 * fetch. After that, a three-day window for NEW users, or a weekly window for other user types
 * that have a token, calls syncUserSession.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.get as getOrNull
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.set as put
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.OnlineMarkerRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

internal fun BaseActivityViewModel.checkCounters() {
    // DAILY COUNTER
    val persistentStorage = persistentPreferences
    val currentTimeInMillis: Long
    val dailyCounter: Long? = persistentStorage.getOrNull<Long>(PreferenceHelper.Key.PERSISTENT_DAILY_COUNTER)
    // On the seeding pass none of the daily work runs; it first fires on a later call made at
    // least 24 hours afterwards.
    if (dailyCounter == null || dailyCounter < 0) {
        // means we just got installed
        currentTimeInMillis = Date().time
        persistentStorage.put(PreferenceHelper.Key.PERSISTENT_DAILY_COUNTER, currentTimeInMillis)
    } else {
        currentTimeInMillis = Date().time
        // Elapsed time is cut to whole minutes, hours and days by integer division, so 23 h 59 min
        // gives hours 23 and 23 / 24 = 0, not yet a day. A clock set back before the stored time
        // gives a negative result, and nothing fires.
        var minutes = TimeUnit.MILLISECONDS.toSeconds(currentTimeInMillis - dailyCounter) / 60L
        val hours = minutes / 60L
        if (hours / 24L >= 1) {
            // The stamp is reset before any work is launched, so further calls in the next 24
            // hours skip this block whether or not the launched coroutines succeed.
            persistentStorage.put(PreferenceHelper.Key.PERSISTENT_DAILY_COUNTER, currentTimeInMillis)
            // check to update user version
            val accessToken: String? = preferences.getOrNull(PreferenceHelper.Key.ACCESS_TOKEN)
            accessToken?.let { token ->
                val repository = AuthRepository
                viewModelScope.launch(Dispatchers.IO) {
                    userAppVersion(repository, token)
                }
            }
            // if user is on rig mode, update rig details
            val layerPreferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            val userLayer = layerPreferences.getOrNull<String>(PreferenceHelper.Key.USER_LAYER)
            // The rig refresh runs only when the layer stored in this file is exactly the string
            // RIGS.
            if (userLayer != null && userLayer == "RIGS") {
                val repository = LayerRepository(WellsiteDatabase.getInstance(app.applicationContext))
                val onlineRepository = OnlineMarkerRepository()
                // Reads the token from "wellsite_preferences", not from the token checked above; a
                // missing value there skips the rig refresh.
                val token: String? = layerPreferences.getOrNull<String>(PreferenceHelper.Key.ACCESS_TOKEN)
                if (token != null) viewModelScope.launch(Dispatchers.IO) {
                    updateRigs(
                        apiLayerRepository = onlineRepository,
                        accessToken = token,
                        selectedLayer = userLayer,
                        viewModel = this@checkCounters,
                        dbLayerRepository = repository,
                        // The refreshed rigs keep the stored layer's version; only lastUpdated moves.
                        version = repository.getLayers().firstOrNull { it.name == userLayer }?.version ?: 0,
                    )
                }
            }
            FetchUtils.syncCustomMarkers(app.applicationContext)
            // Get pop up modal messages on startup
            FetchUtils.fetchPopUpModal(BaseActivityCallbacks(this, 1), BaseActivityCallbacks(this, 2), BaseActivityCallbacks(this, 4))
        }
    }

    // THREE DAYS AND WEEKLY COUNTER
    val userIsLogged = preferences.getOrNull<Boolean>(PreferenceHelper.Key.USER_IS_BUSINESS) == true
    // Without a stored user type the function returns here, and neither the three-day nor the
    // weekly window is checked or seeded.
    val userTypeValue: String = preferences.getOrNull<String>(PreferenceHelper.Key.USER_TYPE) ?: return
    val userType: UserType = EnumParsers.parseUserType(userTypeValue)
    when (userType) {
        UserType.NEW -> {
            // NEW users with USER_IS_BUSINESS set to true skip the three-day window, and its stamp
            // stays untouched.
            if (userIsLogged) {
                return
            }
            val newTimeInMS = persistentPreferences.getOrNull<Long>(PreferenceHelper.Key.PERSISTENT_THREE_DAYS_COUNTER)
            if (newTimeInMS == null || newTimeInMS < 0) {
                val currentTimeInMS = Date().time
                persistentPreferences.put(PreferenceHelper.Key.PERSISTENT_THREE_DAYS_COUNTER, currentTimeInMS)
            } else {
                val currentTimeInMS = Date().time

                val minutes = TimeUnit.MILLISECONDS.toSeconds(currentTimeInMS - newTimeInMS) / 60
                val hours = minutes / 60
                val days = hours / 24
                // Example: 71 hours elapsed gives days 2 and no sync; 72 hours gives 3, so the
                // stamp moves to now and the session is synced.
                if (days >= 3) {
                    persistentPreferences.put(PreferenceHelper.Key.PERSISTENT_THREE_DAYS_COUNTER, currentTimeInMS)
                    this.syncUserSession()
                }
            }
        }

        else -> {
            // Other user types need an access token; without one the weekly stamp is neither
            // seeded nor checked.
            val token: String? = preferences.getOrNull<String>(PreferenceHelper.Key.ACCESS_TOKEN)
            if (token != null) {
                val newTimeInMS = persistentPreferences.getOrNull<Long>(PreferenceHelper.Key.PERSISTENT_WEEKLY_COUNTER)
                if (newTimeInMS == null || newTimeInMS < 0) {
                    val currentTimeInMS = Date().time
                    persistentPreferences.put(PreferenceHelper.Key.PERSISTENT_WEEKLY_COUNTER, currentTimeInMS)
                } else {
                    val currentTimeInMS = Date().time
                    val minutes = TimeUnit.MILLISECONDS.toSeconds(currentTimeInMS - newTimeInMS) / 60
                    val hours = minutes / 60
                    val days = hours / 24
                    // Six days and 23 hours still truncates to 6, so the weekly sync waits for a
                    // full seven days.
                    if (days >= 7) {
                        persistentPreferences.put(PreferenceHelper.Key.PERSISTENT_WEEKLY_COUNTER, currentTimeInMS)
                        this.syncUserSession()
                    }
                }
                return
            }
        }
    }
}
