package com.alsatra.wellsitenavigatorusa.common.utils

import appcontext.AppContextProvider
import com.bumptech.glide.Glide
import com.alsatra.wellsitenavigatorusa.data.entities.layer.LayersLatestVersionsResponse
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import app.database.queries.LayerEntity
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope

/**
 * Reconciles stored layers with the server's latest list, then reports the merged summaries sorted
 * by layer id.
 */
private suspend fun refreshUserLayers(
    response: Response<LayersLatestVersionsResponse>,
    dbLayerRepository: LayerRepository,
    onSuccess: ((Response<LayersLatestVersionsResponse>, Boolean, List<MyLayer>) -> Unit)?,
    onError: ((Response<LayersLatestVersionsResponse>, List<MyLayer>) -> Unit)?,
) {
    if (!response.isSuccessful) {
        if (onError != null) {
            // On an HTTP failure nothing is written; the caller still gets the stored layers so
            // the list can be shown.
            val layers = dbLayerRepository.getLayerSummaries().toList()
            onError.invoke(response, layers.sortedWith(LayerIdAscComparator()))
        }
        return
    }

    val latestLayersResponses = response.body()?.data
    val dbLayers = dbLayerRepository.getLayers()
    val layers = dbLayerRepository.getSavedLayers()

    // A missing body counts as an empty list, so every stored layer ends up disabled.
    val latestLayerIds = latestLayersResponses?.map { it.layerId }?.toSet() ?: emptySet()
    // Disable layers that are not in the latest response
    val layersToDisable = dbLayers.filter { !latestLayerIds.contains(it.layerId) }
    val disableLayerIds = layersToDisable.map { it.layerId }
    if (disableLayerIds.isNotEmpty()) {
        dbLayerRepository.disableLayers(ArrayList(disableLayerIds))
    }
    // Enable layers that are in the latest response
    val layersToEnable = dbLayers.filter { latestLayerIds.contains(it.layerId) }
    val enableLayerIds = layersToEnable.map { it.layerId }
    if (enableLayerIds.isNotEmpty()) {
        // Disabling runs before enabling, and the two filters never both match one id, so each
        // stored layer gets exactly one change.
        dbLayerRepository.enableLayers(enableLayerIds)
    }
    // Insert / Update layers that are in the latest response
    val layerEntities =
        latestLayersResponses?.map { latestLayer ->
            val iconBytes =
                try {
                    // Blocks until the icon is loaded at 512x512, so this must run off the main
                    // thread.
                    BlankImageUtils.bitmapToByteArray(
                        Glide.with(AppContextProvider.getContext())
                            .asBitmap()
                            .load(latestLayer.icon)
                            .override(512, 512)
                            .submit()
                            .get()
                    )
                } catch (e: Exception) {
                    // Any load failure stores a blank PNG instead, so one bad icon never stops the
                    // insert.
                    BlankImageUtils.createBlankPngBytes()
                }
            LayerEntity(
                id = latestLayer.layerId,
                name = latestLayer.name,
                description = latestLayer.description,
                version = 0,
                iconImage = iconBytes,
                lastUpdated = null,
                enabled = latestLayer.enabled,
                type = latestLayer.type,
            )
        } ?: emptyList()
    if (layerEntities.isNotEmpty()) {
        dbLayerRepository.insertLayers(layerEntities)
    }

    val updatedLayers = dbLayerRepository.getLayerSummaries().toList().toMutableList()
    // True only when the server sent layers but none were saved before this run.
    FetchUtils.isRefreshScheduled =
        !latestLayersResponses.isNullOrEmpty() && layers.isEmpty()
    // Layers whose stored version is below the server's lastVersion are marked not up to date with
    // the server's name and description.
    latestLayersResponses?.forEach { latestLayer ->
        val layerIndex =
            updatedLayers.indexOfFirst { it.id == latestLayer.layerId && it.version < latestLayer.lastVersion }
        if (layerIndex != -1) {
            // Last version is greater, replace the layer at that index with the new layer
            FetchUtils.isSyncInProgress = true // To identify that the sync is in progress
            // Update the layer at that index with the name and description from the latest layer version
            val updatedLayer =
                updatedLayers[layerIndex].copy(
                    name = latestLayer.name,
                    description = latestLayer.description,
                    isLastVersion = false
                )
            // Removing then re-adding at the same index keeps the list order for the final sort.
            updatedLayers.removeAt(layerIndex)
            updatedLayers.add(layerIndex, updatedLayer)
        }
    }
    // Means that in the first run, DB has no layers and the latest response has layers
    // So we need to set the sync in progress to true
    if (updatedLayers.size == 0 && !latestLayersResponses.isNullOrEmpty()) {
        FetchUtils.isSyncInProgress = true
    }
    onSuccess?.invoke(
        response,
        FetchUtils.isSyncInProgress,
        updatedLayers.sortedWith(LayerIdAscComparator())
    )
}

/** The work FetchLayersCallback launches for a layers response: [refreshUserLayers] with the caller's callbacks. */
@Suppress("UNCHECKED_CAST")
internal fun getUserLayersStep(
    response: Response<*>,
    layerRepository: LayerRepository,
    getUserLayersSettings: Function3<*, *, *, *>?,
    onResult: Function2<*, *, *>?,
): suspend CoroutineScope.() -> Unit = {
    refreshUserLayers(
        response as Response<LayersLatestVersionsResponse>,
        layerRepository,
        getUserLayersSettings as ((Response<LayersLatestVersionsResponse>, Boolean, List<MyLayer>) -> Unit)?,
        onResult as ((Response<LayersLatestVersionsResponse>, List<MyLayer>) -> Unit)?,
    )
}
