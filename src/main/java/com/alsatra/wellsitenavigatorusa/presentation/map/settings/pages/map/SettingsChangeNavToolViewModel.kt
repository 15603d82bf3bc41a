/*
 * Holds the state behind the navigation-tool setting and reports provider changes to the backend.
 * On construction it opens the app's private preferences and seeds inAppNavigationState from the
 * stored in-app navigation flag. The two SingleLiveEvent fields carry events for the screen to
 * observe, and trackTurnByTurnProviderChange reads the access token and user layer from the same
 * preferences to build its request.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.entities.tracking.TrackTurnByTurnProviderBody
import com.alsatra.wellsitenavigatorusa.data.entities.tracking.TrackTurnByTurnProviderProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.TrackingRepository

import api3.ApiServiceHolder

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class SettingsChangeNavToolViewModel(
    app: Application
) : AndroidViewModel(app) {
    val preferences: SharedPreferences
    val trackingRepository: TrackingRepository
    val providerState: SingleLiveEvent<Unit>
    val inAppNavigationState: MutableLiveData<Boolean>
    val layerState: SingleLiveEvent<String>

    init {
        val application: WellsiteApplication = WellsiteApplication.instance
        // Mode 0 is Context.MODE_PRIVATE; this same preferences object is later read for the
        // access token and the user layer.
        val sharedPreferences: SharedPreferences = application.getSharedPreferences("wellsite_preferences", 0)
        this.preferences = sharedPreferences
        this.trackingRepository = TrackingRepository
        this.providerState = SingleLiveEvent()
        this.inAppNavigationState = MutableLiveData()
        this.layerState = SingleLiveEvent()

        val key = PreferenceHelper.Key.IN_APP_NAVIGATION_ACTIVATED
        // The helper is given true as the default, so in-app navigation counts as enabled when
        // nothing has been saved yet; the !! below throws if the helper still returns null.
        val value: Boolean? = PreferenceHelper.get<Boolean>(this.preferences, key, true)
        this.inAppNavigationState.value = value!!
    }

    // Reports the chosen turn-by-turn provider when an access token is stored.
    fun trackTurnByTurnProviderChange(inAppNavigation: Boolean) {
        // Runs in viewModelScope, so a pending request is cancelled once the view model is
        // cleared.
        viewModelScope.launch {
            // Passing true selects WN and false selects GOOGLE_MAPS; only the provider's value is
            // placed in the request body.
            val provider: TrackTurnByTurnProviderProvider =
                if (inAppNavigation) TrackTurnByTurnProviderProvider.WN else TrackTurnByTurnProviderProvider.GOOGLE_MAPS
            val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
            // When no token is stored, no request is built or sent.
            if (accessToken != null) {
                val prefRequestBody = TrackTurnByTurnProviderBody(
                    provider.value,
                    mutableMapOf<String, String>().apply {
                        val layer = this@SettingsChangeNavToolViewModel.preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null)
                        if (layer != null) {
                            put("layer", layer)
                        }
                    }
                )
                try {
                    // The token is sent with a Bearer prefix, so a stored token abc becomes Bearer
                    // abc.
                    ApiServiceHolder.service.trackTurnByTurnProvider("Cache-Control", "Bearer ".plus(accessToken), prefRequestBody)
                } catch (e: Exception) {
                    // Cancellation is rethrown so coroutine cancellation still propagates; any
                    // other failure is dropped without reaching the screen.
                    if (e is CancellationException) throw e
                }
            }
        }
    }
}
