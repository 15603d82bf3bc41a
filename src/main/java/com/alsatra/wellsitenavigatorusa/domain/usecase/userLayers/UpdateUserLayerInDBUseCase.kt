package com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers

import analytics.tracking.SentryManager
import android.graphics.Bitmap
import androidx.compose.foundation.draganddrop.a_2
import appcontext.AppContextProvider
import com.bumptech.glide.Glide
import com.alsatra.wellsitenavigatorusa.common.utils.BlankImageUtils
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.UserLayerRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain.entities.user_layers.LayerLatestVersion
import config.SentryConfig
import app.database.queries.LayerEntity
import io.sentry.android.core.B_2
import app.util.holder.AppResult
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException

/**
 * Syncs stored layers with the server's latest list: flags existing rows, then writes every server
 * layer with its icon bytes.
 */
class UpdateUserLayerInDBUseCase(
    private val repository: UserLayerRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider) {

    suspend operator fun invoke(apiResponse: LayerLatestVersion): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val layerDao = repository.database.layersDao()

                // Get current layers from DB
                val currentLayers = layerDao.getAllLayers()

                // Create set of server layer IDs
                val serverLayerIds = apiResponse.data.map { it.layerId }.toSet()

                // Find layers to disable: those in DB but not in server response
                val layersToDisableIds = currentLayers
                    .filter { it.layerId !in serverLayerIds }
                    .map { it.layerId }

                // Find layers to enable: those that exist in server response
                val layersToEnableIds = currentLayers
                    .filter { it.layerId in serverLayerIds }
                    .map { it.layerId }

                // Perform batch operations
                if (layersToDisableIds.isNotEmpty()) {
                    layerDao.disableLayers(layersToDisableIds)
                }

                if (layersToEnableIds.isNotEmpty()) {
                    layerDao.enableLayers(layersToEnableIds)
                }

                // Insert all layers from server response
                val layersToInsert = apiResponse.data.map {
                    // submit().get() blocks this thread until the icon loads, so each layer's
                    // download runs one after another.
                    val imageBytes = try {
                        val bitmap = Glide.with(AppContextProvider.getContext())
                            .asBitmap()
                            .load(it.icon)
                            .submit()
                            .get()

                        ByteArrayOutputStream().use { byteStream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream)
                            byteStream.toByteArray()
                        }
                    } catch (e: Exception) {
                        B_2.c("UpdateUserLayerInDBUseCase", "Failed to load image for layer ${it.layerId}: ${e.message}")
                        BlankImageUtils.createBlankPngBytes()
                    }

                    LayerEntity(
                        layerId = it.layerId,
                        layerName = it.name,
                        layerDescription = it.description,
                        layerIcon = 0,
                        imageBytes = imageBytes,
                        disabled = it.enabled,
                        rasterTileSourceUrl = null,
                        type = it.type,
                    )
                }

                if (layersToInsert.isNotEmpty()) {
                    layerDao.insertAll(layersToInsert)
                }
                AppResult.Success(Unit)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (ex: Exception) {
            a_2.Z("Login", ex)
            // A missing exception message yields an empty error string in the Failure.
            val error = ex.message ?: ""
            // Log the failure and report it to Sentry when reporting is enabled
            Timber.tag("DispatcherProvider")
            Timber.e(error)
            if (SentryConfig.enabled) {
                SentryManager.captureMessage(error, "DispatcherProvider")
            }
            AppResult.Failure(error)
        }
    }
}
