/*
 * Saves a new custom marker locally, links it to its folders, then uploads it to the server. The
 * local row is written and the view model's markers are refreshed before any network call, so the
 * marker is kept even when the upload fails. Only a successful reply that carries an id stores the
 * server id and marks the row synced. The callback then gets the local row id on the main
 * dispatcher, whether or not the upload worked.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseCustomMarkerStatus
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.AddCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.addNewCustomMarkerTask(
    viewModel: MapViewModel,
    newCustomMarker: CustomMarker,
    mainFolder: Boolean,
    accessToken: String,
    body: AddCustomMarkersBody,
    callback: (Long) -> Unit,
) {
    // The row starts with the ONLY_LOCAL status, and only markSynced below changes it. Its
    // returned id is the key used for the folder links and the later sync updates.
    val newId = viewModel.customMarkerRepository.insertCustomMarker(
        newCustomMarker.latitude,
        newCustomMarker.longitude,
        newCustomMarker.order,
        DatabaseCustomMarkerStatus.ONLY_LOCAL.value,
        null,
        newCustomMarker.name,
        newCustomMarker.color,
        mainFolder
    )
    viewModel.refreshCustomMarkers();
    // Null folder entries are skipped, and each link refers to the marker by its local id as a
    // string.
    newCustomMarker.folders?.filterNotNull()?.forEach {data ->
        viewModel.customFolderMarkerRepository.addMarkerToFolder(
            data.order, newId.toString(), data.folderId
        )
    }
    try {
        val response = viewModel.customMarkerApiRepository.addCustomMarkers(accessToken, body)
        if (response.isSuccessful) {
            // A successful response with no body, data or id leaves the row only-local and
            // unsynced.
            response.body()?.data?.id?.let { id ->
                viewModel.customMarkerRepository.updateServerId(id, newId.toString())
                viewModel.customMarkerRepository.markSynced(newId.toString())
            }
        }
    } catch (e: Exception) {
        // The exception is logged and not rethrown, so the callback below still runs.
        Timber.tag("CustomMarker").e(e)
    }
    withContext(Dispatchers.Main) {
        callback(newId)
    }
}
