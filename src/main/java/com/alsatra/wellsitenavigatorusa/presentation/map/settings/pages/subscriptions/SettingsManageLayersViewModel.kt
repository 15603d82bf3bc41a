package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.common.extensions.ViewModelExtensions
import com.alsatra.wellsitenavigatorusa.common.utils.DownloadHelper
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineLayerMarkersData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.toMyLayersModel
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.SwitchLambda
import java.util.Date

/**
 * The user's layers with their download state, shared by the manage-layers screen and the download
 * banner (both scope it to the activity). A download starts from the pending slot
 * ([prepareDownload], then [updateLayer]): an offline layer asks for its file's signed URL and hands
 * it to the downloading service, an online layer fetches its markers and stores them itself.
 */
class SettingsManageLayersViewModel(app: Application) : AndroidViewModel(app) {

    internal val application: Application = app
    private val preferences = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    private val dbLayerRepository = LayerRepository(WellsiteDatabase.getInstance(app.applicationContext))

    val layersLiveData = MutableLiveData<List<MyLayer>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorMessage = SingleLiveEvent<String?>()
    /** The download-finished broadcast of an online layer, sent by the screen. */
    val successMessage = SingleLiveEvent<Intent>()
    val failureMessage = SingleLiveEvent<NavDirections>()

    /** Rows offer "Update" when a newer version of a downloaded layer exists. */
    val updatesEnabled = true
    var layerChangeListener: (() -> Unit)? = null

    var pendingLayerId: String? = null
    var pendingLayerVersion: Int? = null
    var pendingLayerType: MyLayerType? = null
    val pendingLayers = mutableListOf<MyLayer>()
    val selectedLayers = mutableListOf<MyLayer>()

    init {
        fetchLayersAndFeatures()
    }

    /** Refreshes the layers from the server; every outcome publishes a list and clears loading. */
    fun fetchLayersAndFeatures() {
        loadingLiveData.value = true
        FetchUtils.refreshUserData(
            application.applicationContext,
            { response, hasMarkers, layers -> SettingsLayerSelectionFunction(this, 1)(response, hasMarkers, layers) },
            { response, layers -> ResponseResultHandler(this, 0)(response, layers) },
            { exception, layers -> ResponseResultHandler(this, 1)(exception, layers) },
        )
    }

    fun invokeReloadSync() = fetchLayersAndFeatures()

    fun findLayerById(id: String): MyLayer? = layersLiveData.value?.firstOrNull { it.id == id }

    fun getLayer(id: String): MyLayer? = findLayerById(id)

    fun prepareDownload(layerId: String, version: Int, layerType: MyLayerType) {
        pendingLayerId = layerId
        pendingLayerVersion = version
        pendingLayerType = layerType
    }

    /** Starts the download of the pending layer; nothing happens without a pending id or a token. */
    fun updateLayer() {
        val layerId = pendingLayerId ?: return
        val version = pendingLayerVersion ?: 0
        val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
        val authorization = ApiServiceHolder.bearer(accessToken)
        if (pendingLayerType == MyLayerType.ONLINE) {
            val layers = ArrayList(layersLiveData.value ?: emptyList())
            ViewModelExtensions.launchWithCallbacks(
                viewModelScope,
                { ApiServiceHolder.service.getOnlineLayerMarkers("Cache-Control", authorization, layerId) },
                UpdateOnlineLayerResponseHandler(
                    this, layerId, layers.indexOfFirst { it.id == layerId }, layers, version,
                ) { loadingLiveData.postValue(false) },
                LoadErrorHandler(this, 1),
            )
        } else {
            ViewModelExtensions.launchWithCallbacks(
                viewModelScope,
                { ApiServiceHolder.service.getLayerRouteToS3("Cache-Control", authorization, layerId, version) },
                SwitchLambda(2, this, layerId),
                LoadErrorHandler(this, 2),
            )
        }
    }

    /** Starts every queued layer in turn, each through the pending slot. */
    fun processPendingLayers() {
        val layers = pendingLayers.toList()
        pendingLayers.clear()
        layers.forEach { layer ->
            prepareDownload(layer.id, layer.version, layer.type)
            updateLayer()
        }
    }

    /** Queues the selected layers that are not downloading already, and starts them. */
    fun applyFilters() {
        selectedLayers.filter { DownloadHelper.findDownloadIdByLayer(it.id) == null }
            .forEach { layer -> if (pendingLayers.none { it.id == layer.id }) pendingLayers.add(layer) }
        selectedLayers.clear()
        processPendingLayers()
    }

    /** Replaces the online layer's markers and stamps its version ([version]) as downloaded now. */
    suspend fun saveOnlineLayerMarkers(
        database: WellsiteDatabaseReadOnly,
        data: List<OnlineLayerMarkersData>,
        layerId: String,
        version: Int,
        onComplete: (String) -> Unit,
    ) {
        database.markerDao().replaceMarkers(data.toMyLayersModel())
        dbLayerRepository.updateVersion(layerId, version, Date().time)
        onComplete(layerId)
    }
}
