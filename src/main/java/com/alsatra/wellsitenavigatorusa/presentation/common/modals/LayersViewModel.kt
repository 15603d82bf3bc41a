/*
 * Backs the layer picker by reading the stored feature list once to set showSentinel, exposing the
 * repository's downloaded layers, and turning user actions into LiveData events. Choosing a layer
 * runs on the IO dispatcher. It records the choice in the shared map state, the preferences and
 * analytics, then queries the layer's read-only database. After that it hands the id back through
 * the caller's callback on the main thread and signals completion through loading and leave.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import analytics.AnalyticsHelper as NavigationHintHelper
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.navigation.actions.ManageLayersAction
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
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
    /**
     * The same preferences file is read for the feature list in init and written with the selected
     * layer in onLayerClicked.
     */
    private val sharedPreferences: SharedPreferences = WellsiteApplication.instance.getSharedPreferences(
        "wellsite_preferences",
        Context.MODE_PRIVATE
    )
    private val gson = Gson()
    private val dbLayerRepository =
        LayerRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val _navigateFullScreen: SingleLiveEvent<NavDirections> = SingleLiveEvent()
    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    private val _leave: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Set only in init, and true only when the stored feature list contains the SENTINEL key; it
     * stays false when no list is stored.
     */
    var showSentinel = false

    init {
        val userFeaturesJson = sharedPreferences.getString(PreferenceHelper.Key.USER_FEATURES.key, null)
        // The TypeToken keeps the generic element type, which Gson needs to build a list of
        // strings.
        val userFeaturesType = object : TypeToken<List<String?>?>() {}.type
        val userFeatures: List<String> = if (userFeaturesJson != null) {
            gson.fromJson(userFeaturesJson, userFeaturesType)
        } else {
            emptyList()
        }
        showSentinel = userFeatures.contains(UserFeaturesEnum.SENTINEL.key)
    }

    val leave: LiveData<Boolean>
        get() = _leave

    val loading: LiveData<Boolean>
        get() = _loading

    val navigateFullScreen: LiveData<NavDirections>
        get() = _navigateFullScreen

    /**
     * Passed straight through from the repository, with no filtering here.
     */
    val userDownloadedLayersList = dbLayerRepository.layers

    fun onDownloadLayersClicked() {
        // Uses setValue rather than postValue, so this must be called on the main thread.
        _navigateFullScreen.setValue(ManageLayersAction(false))
    }

    fun onLayerClicked(
        layerId: String,
        selectLayerCallback: ((layerId: String) -> Unit)?
    ) {
        // Raised here and lowered only at the end of the launched block.
        _loading.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            // Any stored value other than the ONLINE key, including null, gives OFFLINE.
            val layerType =
                if (dbLayerRepository.getLayerValue(layerId) != MyLayerType.ONLINE.key) MyLayerType.OFFLINE
                else MyLayerType.ONLINE

            val dbReadOnly = WellsiteDatabaseReadOnly.getInstance(app.applicationContext, layerId)

            // Shared static state, overwritten on every layer click.
            MapViewModel.currentLayerType = layerType
            PreferenceHelper.put(sharedPreferences, PreferenceHelper.Key.USER_LAYER, layerId)
            NavigationHintHelper.firebaseAnalytics.setUserProperty("layerId", layerId)

            // The result is discarded, so the call only exercises the layer database, and any
            // exception is logged and swallowed so the selection still completes.
            try {
                dbReadOnly.markerDao()?.hasMarkers()
            } catch (e: Exception) {
                logging.ExceptionLogger.log("DbLocation", e)
                e.printStackTrace()
            }

            // The callback runs in its own main-thread coroutine, so it may run after loading and
            // leave below have been posted.
            viewModelScope.launch(Dispatchers.Main) {
                selectLayerCallback?.invoke(layerId)
            }

            _loading.postValue(false)
            // Posted last, after the static layer type and the preference are already set.
            _leave.postValue(true)
        }
    }
}
