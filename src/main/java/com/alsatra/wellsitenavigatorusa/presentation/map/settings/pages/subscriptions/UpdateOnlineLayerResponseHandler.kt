package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineLayerMarkersData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineLayerMarkersResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import com.alsatra.wellsitenavigatorusa.common.utils.LayerIdAscComparator

// Handles the updateOnlineLayer() response: stores the received markers in the local
// WellsiteDatabaseReadOnly on Dispatchers.IO, updates the visible layer list and
// publishes a download-finished intent.
class UpdateOnlineLayerResponseHandler(
    private val viewModel: SettingsManageLayersViewModel,
    private val layerId: String,
    private val position: Int,
    private val layers: ArrayList<MyLayer>,
    private val version: Int,
    private val onComplete: (String) -> Unit,
) : (retrofit2.Response<*>) -> Unit {

    override fun invoke(response: retrofit2.Response<*>) {
        val networkResponse: Response = response.raw()

        if (networkResponse.isSuccessful) {
            // In this branch the body must be non-null and an OnlineLayerMarkersResponse.
            val responseBody = response.body()!!
            val markersResponse = responseBody as OnlineLayerMarkersResponse
            val data: List<OnlineLayerMarkersData> = markersResponse.data

            // Store the markers received from the server in the local database
            val database = WellsiteDatabaseReadOnly.getInstance(
                viewModel.application.applicationContext,
                layerId,
            )
            // The save runs on Dispatchers.IO without being awaited, so the list update and intent
            // below can happen before the markers are stored. onComplete is handed to the save.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.saveOnlineLayerMarkers(database, data, layerId, version, onComplete)
            }

            // Update the layer entry in the visible list
            if (position != -1) {
                // This only runs for a real index. When position is -1 the list is left alone, but
                // the intent below is still sent.
                layers.set(position, layers.get(position).copy(status = 8))
                // sortedWith returns a new list, so layers keeps its order and only the sorted
                // copy is passed on.
                val sortedLayers = layers.sortedWith(LayerIdAscComparator())
                viewModel.layersLiveData.postValue(sortedLayers)
            }

            // Notify the observer that the download is finished
            val broadcastIntent = Intent("action_download_finish")
            // The extra carries layerId under DOWNLOAD_EXTRA_ID so the finished layer can be told
            // apart.
            broadcastIntent.putExtra("DOWNLOAD_EXTRA_ID", layerId)
            viewModel.successMessage.postValue(broadcastIntent)
        } else {
            // On failure no markers are saved, and the layer list and loading state are left
            // unchanged.
            viewModel.errorMessage.postValue(ApiError.parseFromResponse(response)?.message)
        }
    }
}
