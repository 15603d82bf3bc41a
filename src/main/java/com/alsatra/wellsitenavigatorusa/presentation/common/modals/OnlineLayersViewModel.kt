/*
 * Backs a layer picker. On creation it builds a LayerRepository over WellsiteDatabase, exposes
 * that repository's downloaded layers, starts a remote refresh of user data, and reads the cached
 * feature list from shared preferences to set showSentinel. The three refresh callbacks all
 * publish the layer list they receive and clear the loading flag, whatever the outcome. A layer
 * click checks the layer against the downloaded list. A downloaded layer is activated on the IO
 * dispatcher before the callback and leave event fire; any other layer gets the callback with
 * false straight away.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import android.content.Context
import app.navigation.actions.ManageLayersAction
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum
import com.alsatra.wellsitenavigatorusa.data.entities.layer.LayersLatestVersionsResponse
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModel
import analytics.AnalyticsHelper as NavigationHintHelper
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class OnlineLayersViewModel @JvmOverloads constructor(
    val app: Application,
) : AndroidViewModel(app) {

    private val sharedPreferences =
        app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    private val gson = Gson()
    private val dbLayerRepository: LayerRepository

    private val _navigateFullScreen = SingleLiveEvent<NavDirections>()
    private val _layersList = MutableLiveData<List<MyLayer>>()
    private val _loading = MutableLiveData<Boolean>()
    private val _leave = SingleLiveEvent<Boolean>()

    /**
     * Success, error and failure all end the same way: post the supplied layers and set loading to
     * false. Because postValue is used, these callbacks can run on any thread.
     */
    private val onSuccessLayer: (Any?, Boolean, List<MyLayer>) -> Unit = { noLayers, hasMarkers, layers ->
        _layersList.postValue(layers)
        _loading.postValue(false)
    }
    /**
     * The error response itself is ignored; only the fallback layer list reaches the UI.
     */
    private val onErrorLayer: (response: Response<LayersLatestVersionsResponse>, layers: List<MyLayer>) -> Unit =
        { _, layers ->
            _layersList.postValue(layers)
            _loading.postValue(false)
        }
    private val onFailureLayer: (exception: Exception, layers: List<MyLayer>) -> Unit =
        { _, layers ->
            _layersList.postValue(layers)
            _loading.postValue(false)
        }

    var showSentinel = false
    /**
     * This is assigned once in init from dbLayerRepository.layers, so it follows the repository
     * rather than the remote refresh.
     */
    val userDownloadedLayersList: LiveData<List<MyLayer>>

    init {
        val offlineDb = WellsiteDatabase.getInstance(app.applicationContext)
        dbLayerRepository = LayerRepository(offlineDb)
        userDownloadedLayersList = dbLayerRepository.layers
        fetchLayersAndFeatures()

        // The TypeToken keeps the List<String> element type, which Gson cannot recover from an
        // erased class at runtime.
        val type: Type = object : TypeToken<List<String>>() {}.type
        val userFeatureKey = sharedPreferences.getString(PreferenceHelper.Key.USER_FEATURES.key, null)

        // A missing preference yields null here instead of an attempt to parse.
        val userFeatures: List<String>? =
            if (userFeatureKey == null) null
            else gson.fromJson(userFeatureKey, type)
        val isLayerActive = userFeatures?.contains(UserFeaturesEnum.SENTINEL.key)
        // For example, stored features that include the SENTINEL key give true, while a missing
        // preference gives null, and null == true is false.
        showSentinel = isLayerActive == true
    }

    private fun onSetLayer(id: String, onLayerSelected: ((String, Boolean) -> Unit)?) {

        viewModelScope.launch(Dispatchers.IO) {
            val layerRecord = dbLayerRepository.getLayerValue(id)
            // Only an exact match with the ONLINE key selects ONLINE; any other stored value,
            // including null, falls back to OFFLINE.
            val layerEnum =
                if (layerRecord == MyLayerType.ONLINE.key) MyLayerType.ONLINE else MyLayerType.OFFLINE

            // This opens the read-only database that belongs to the selected layer id.
            val offlineRepository = WellsiteDatabaseReadOnly.getInstance(app.applicationContext, id)

            // The layer type is written to the shared static field on MapViewModel before the
            // callback is scheduled.
            MapViewModel.currentLayerType = layerEnum
            // store the selected layer in the preferences
            PreferenceHelper.put(sharedPreferences, PreferenceHelper.Key.USER_LAYER, id)
            NavigationHintHelper.firebaseAnalytics.setUserProperty("layerId", id)
            try {
                // The result is discarded. If the layer's database throws, the exception is logged
                // and printed, and selection still completes.
                offlineRepository.markerDao()?.hasMarkers()
            } catch (ex: Exception) {
                // report the database error
                logging.ExceptionLogger.log("DbLocation", ex)
                ex.printStackTrace()
            }
            // The callback is launched on Main without being awaited, so _leave can be posted
            // before onLayerSelected runs.
            viewModelScope.launch(Dispatchers.Main) {
                onLayerSelected?.invoke(id, true)
            }
            _leave.postValue(true)
        }
    }

    fun fetchLayersAndFeatures() {

        // This uses setValue, which LiveData requires to run on the main thread; the callbacks
        // above later reset the flag through postValue.
        _loading.value = true

        // fetch user features and layers
        FetchUtils.refreshUserData(app.applicationContext, onSuccessLayer, onErrorLayer, onFailureLayer)
    }


    val layersList: LiveData<List<MyLayer>> get() = _layersList
    val loading: LiveData<Boolean> get() = _loading

    val leave: LiveData<Boolean> get() = _leave
    val navigateFullScreen: LiveData<NavDirections> get() = _navigateFullScreen
    fun onDownloadLayersClicked() {
        // Navigation goes through a SingleLiveEvent so that each action is delivered once.
        ManageLayersAction(false).also { _navigateFullScreen.value = it }
    }

    fun onLayerClicked(layerId: String, onLayerSelected: ((String, Boolean) -> Unit)?) {

        // If the downloaded list has not loaded yet, its value is null and the layer is treated as
        // not downloaded.
        if (userDownloadedLayersList.value?.firstOrNull { it.id == layerId } != null)
            onSetLayer(layerId, onLayerSelected)
        else {
            // A layer that is not downloaded is not activated; the callback gets false
            // synchronously before leave is posted.
            onLayerSelected?.invoke(layerId, false)
            _leave.postValue(true)
        }
    }
}
