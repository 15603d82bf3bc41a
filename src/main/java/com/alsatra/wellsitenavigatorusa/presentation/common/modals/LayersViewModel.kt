package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import analytics.AnalyticsHelper as NavigationHintHelper
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.draganddrop.a_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.U_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LayersViewModel(val app: Application) : AndroidViewModel(app) {
    private val sharedPreferences: SharedPreferences = WellsiteApplication.instance.getSharedPreferences(
        "wellsite_preferences",
        Context.MODE_PRIVATE
    )
    private val gson = Gson()
    private val dbLayerRepository =
        LayerRepository(WellsiteDatabase.callback(app.applicationContext))
    private val _navigateFullScreen: SingleLiveEvent<NavDirections> = SingleLiveEvent()
    private val _loading: Z_2<Boolean> = Z_2()
    private val _leave: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var showSentinel = false

    init {
        val userFeaturesJson = sharedPreferences.getString(PreferenceHelper.Key.USER_FEATURES.key, null)
        // Feature keys are stored as a JSON array of strings in shared preferences.
        val userFeaturesType = object : TypeToken<List<String?>?>() {}.type
        // With no stored features the list is empty, so the sentinel option stays hidden.
        val userFeatures: List<String> = if (userFeaturesJson != null) {
            gson.fromJson(userFeaturesJson, userFeaturesType)
        } else {
            emptyList()
        }
        showSentinel = userFeatures.contains(UserFeaturesEnum.SENTINEL.key)
    }

    val leave: U_2<Boolean>
        get() = _leave

    val loading: U_2<Boolean>
        get() = _loading

    val navigateFullScreen: U_2<NavDirections>
        get() = _navigateFullScreen

    val userDownloadedLayersList = dbLayerRepository.layers

    fun onDownloadLayersClicked() {
        _navigateFullScreen.setValue(d_2.c())
    }

    fun onLayerClicked(
        layerId: String,
        selectLayerCallback: ((layerId: String) -> Unit)?
    ) {
        _loading.i(true)

        viewModelScope.launch(Dispatchers.IO) {
            // Any stored value other than the online key, including a missing one, is treated as
            // an offline layer.
            val layerType =
                if (dbLayerRepository.getLayerValue(layerId) != MyLayerType.ONLINE.key) MyLayerType.OFFLINE
                else MyLayerType.ONLINE

            val dbReadOnly = WellsiteDatabaseReadOnly.callback(app.applicationContext, layerId)

            MapViewModel.currentLayerType = layerType
            c_2.P(sharedPreferences, PreferenceHelper.Key.USER_LAYER, layerId)
            NavigationHintHelper.firebaseAnalytics.setUserProperty("layerId", layerId)

            try {
                // The result is discarded; this query only forces the read-only database for the
                // chosen layer to open on the IO thread. A failure is logged and does not stop the
                // selection.
                dbReadOnly.markerDao()?.hasMarkers()
            } catch (e: Exception) {
                a_2.Z("DbLocation", e)
                e.printStackTrace()
            }

            // The callback is posted to the main thread because it may touch UI, so it can run
            // after the loading and leave values below are set.
            viewModelScope.launch(Dispatchers.Main) {
                selectLayerCallback?.invoke(layerId)
            }

            // The loading flag is cleared on every path, since the marker query's exceptions are
            // caught above.
            _loading.i(false)
            _leave.postValue(true)
        }
    }
}
