/*
 * Downloads the markers for one selected layer and, on a successful response, replaces that
 * layer's stored markers and records the given version with the current time in milliseconds.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import logging.ExceptionLogger
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.markers.toMyLayersModel
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.OnlineMarkerRepository
import java.util.Date

internal suspend fun updateRigs(
    apiLayerRepository: OnlineMarkerRepository,
    accessToken: String,
    selectedLayer: String,
    viewModel: BaseActivityViewModel,
    dbLayerRepository: LayerRepository,
    version: Int
) {
    try {
        val rigsData = apiLayerRepository.getOnlineLayerMarkers(
            "Cache-Control",
            ApiServiceHolder.authorizationHeader(accessToken),
            selectedLayer
        )
        // An unsuccessful response writes nothing, so the stored markers and version stay as they
        // were.
        if (rigsData.isSuccessful) {
            val data = rigsData.body()!!.data
            val db = WellsiteDatabaseReadOnly.getInstance(
                viewModel.app.applicationContext,
                selectedLayer
            )
            // Markers are replaced before the version is updated, so if the replacement throws,
            // the version is never advanced.
            db.markerDao().replaceMarkers(data.toMyLayersModel())
            dbLayerRepository.updateVersion(
                selectedLayer, version, Date().time
            )
        }
    } catch (e: Exception) {
        // Any failure, including a null body hitting the non-null assertion, is logged and
        // swallowed, so the caller cannot tell whether the update happened.
        ExceptionLogger.log("BaseActivityVM", e)
    }
}
