/*
 * Decides which layer type the map uses for the selected layer and stores it in the shared
 * MapViewModel.currentLayerType. The stored layer value chooses ONLINE, or OFFLINE for any other
 * value. That choice is kept only when the layer exists and its read-only database holds markers.
 * Otherwise, and on any exception, ONLINE is used.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType

class SetLayerTask(
    private val viewModel: MapViewModel,
    private val selectedLayer: String
) {
    suspend fun run() {
        try {
            val layerTypeValue = viewModel.layerRepository.getLayerValue(selectedLayer)
            val layerType = if (layerTypeValue == MyLayerType.ONLINE.key) {
                MyLayerType.ONLINE
            } else {
                MyLayerType.OFFLINE
            }
            val hasLayer = viewModel.layerRepository.hasLayer(selectedLayer)

            val currentWellsiteDatabase = WellsiteDatabaseReadOnly.getInstance(
                viewModel.application.applicationContext,
                selectedLayer
            )
            try {
                val tablePopulated = currentWellsiteDatabase.markerDao().hasMarkers()
                MapViewModel.currentLayerType = if (hasLayer && tablePopulated) {
                    layerType
                } else {
                    MyLayerType.ONLINE
                }
            } catch (ex: Exception) {
                MapViewModel.currentLayerType = MyLayerType.ONLINE
            }
        } catch (ex: Exception) {
            // Unlike the inner catch, this one also logs the exception under the LayerType tag.
            MapViewModel.currentLayerType = MyLayerType.ONLINE
            Timber.tag("LayerType").e(ex)
        }
    }
}
