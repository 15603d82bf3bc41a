/*
 * Syncs the local layer table with the server's latest-version response on the default dispatcher.
 * Existing rows are split by whether their id appears in the response: missing ones are disabled
 * and present ones enabled, each in one batch call. Every server layer is then turned into a
 * LayerEntity, with its icon downloaded and stored as PNG bytes, and the list is written with
 * insertAll. Any non-cancellation failure is logged and returned as AppResult.Failure, and success
 * carries Unit.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers

import analytics.tracking.SentryManager
import android.graphics.Bitmap
import appcontext.AppContextProvider
import com.bumptech.glide.Glide
import com.alsatra.wellsitenavigatorusa.common.utils.BlankImageUtils
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.UserLayerRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain.entities.user_layers.LayerLatestVersion
import logging.AppLog
import logging.ExceptionLogger
import app.database.queries.LayerEntity
import app.util.holder.AppResult
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException

class UpdateUserLayerInDBUseCase(
    private val repository: UserLayerRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider) {

    suspend operator fun invoke(apiResponse: LayerLatestVersion): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val layerDao = repository.database.countyDao()

                // Get current layers from DB
                val currentLayers = layerDao.getLayers()

                // Create set of server layer IDs
                val serverLayerIds = apiResponse.data.map { it.layerId }.toSet()

                // Find layers to disable: those in DB but not in server response
                val layersToDisableIds = currentLayers
                    .filter { it.id !in serverLayerIds }
                    .map { it.id }

                // Find layers to enable: those that exist in server response
                val layersToEnableIds = currentLayers
                    .filter { it.id in serverLayerIds }
                    .map { it.id }

                // Perform batch operations
                if (layersToDisableIds.isNotEmpty()) {
                    // For example, with rows 1, 2 and 3 in the database and a response listing 2
                    // and 4, rows 1 and 3 are disabled here and row 2 is enabled below. Entities
                    // for 2 and 4 are then inserted, so id 4 only arrives through the insert step.
                    layerDao.disableLayers(ArrayList(layersToDisableIds))
                }

                if (layersToEnableIds.isNotEmpty()) {
                    layerDao.enableLayers(layersToEnableIds)
                }

                // Insert all layers from server response
                val layersToInsert = apiResponse.data.map {
                    val imageBytes = try {
                        // Glide's submit().get() blocks this thread until the icon at it.icon is
                        // decoded into a bitmap, so icons load one after another.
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
                        AppLog.logError("UpdateUserLayerInDBUseCase", "Failed to load image for layer ${it.layerId}: ${e.message}")
                        // A failed download does not abort the sync; the layer is stored with a
                        // blank PNG instead.
                        BlankImageUtils.createBlankPngBytes()
                    }

                    // enabled comes from the server item, while lastUpdated is left null.
                    LayerEntity(
                        id = it.layerId,
                        name = it.name,
                        description = it.description,
                        version = it.lastVersion,
                        iconImage = imageBytes,
                        lastUpdated = null,
                        enabled = it.enabled,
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
            ExceptionLogger.log("Login", ex)
            // Falls back to an empty string when the exception has no message.
            val error = ex.message ?: ""
            // Log the failure and report it to Sentry when reporting is enabled
            Timber.tag("DispatcherProvider")
            Timber.e(error)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(error, "DispatcherProvider")
            }
            AppResult.Failure(error)
        }
    }
}
