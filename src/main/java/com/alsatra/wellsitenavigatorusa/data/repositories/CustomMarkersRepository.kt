/*
 * Sends custom marker changes to the shared API service, and for a single new marker also saves it
 * in the local database. addCustomMarker chains the steps: it posts through addCustomMarkers,
 * takes the id from a successful response, then writes the marker row and its folder links on this
 * device. The other methods pass their arguments by name and return the service's response
 * unchanged.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseCustomMarkerStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.AddCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.OrderCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.UpdateCustomMarkersBody

object CustomMarkersRepository {

    suspend fun addCustomMarkers(
        accessToken: String,
        body: AddCustomMarkersBody
    ) = ApiServiceHolder.service.addCustomMarkers(
        noCache = "Cache-Control",
        authProp = "Bearer " + accessToken,
        addCustomMarkersBody = body
    )

    /**
     * Posts a new marker, then stores it on this device with the server's id, in the root folder
     * when mainFolder is set and in the marker's folders; null when the server does not take it.
     */
    suspend fun addCustomMarker(
        accessToken: String,
        body: AddCustomMarkersBody,
        mainFolder: Boolean,
        marker: CustomMarker
    ): CustomMarker? {
        // Returns null if the response is not successful or if any of body, data or id is null. In
        // that case nothing is written locally.
        val onlineId = addCustomMarkers(accessToken, body).takeIf { it.isSuccessful }?.body()?.data?.id ?: return null
        // The copy keeps the marker's other fields but takes the server id, the mainFolder flag
        // and the COMPLETED status value.
        val stored = marker.copy(onlineId = onlineId, mainFolder = mainFolder, status = DatabaseCustomMarkerStatus.COMPLETED.value)
        val database = WellsiteDatabase.getInstance(WellsiteApplication.instance)
        // The id that the insert returns is kept as a string on the copy. The folder links below
        // use that id, so the insert must run first.
        stored.id = DbCustomMarkersRepository(database).insertCustomMarker(
            stored.latitude, stored.longitude, stored.order, stored.status, onlineId, stored.name, stored.color, mainFolder
        ).toString()
        // Folders come from the original marker; a null list adds no links.
        marker.getFolders()?.forEach { folder ->
            CustomMarkerFolderRepository(database).addMarkerToFolder(folder.order, stored.id, folder.folderId)
        }
        return stored
    }

    suspend fun deleteCustomMarker(
        accessToken: String,
        markerId: Int
    ) = ApiServiceHolder.service.deleteCustomMarkers(
        noCache = "Cache-Control",
        authProp = "Bearer " + accessToken,
        id = markerId
    )

    suspend fun updateCustomMarkers(
        accessToken: String,
        body: UpdateCustomMarkersBody
    ) = ApiServiceHolder.service.updateCustomMarkers(
        noCache = "Cache-Control",
        authProp = "Bearer " + accessToken,
        updateCustomMarkersBody = body
    )

    suspend fun orderCustomMarkers(
        accessToken: String,
        body: OrderCustomMarkersBody
    ) = ApiServiceHolder.service.reorderCustomMarkers(
        noCache = "Cache-Control",
        authProp = "Bearer " + accessToken,
        orderBody = body
    )
}
