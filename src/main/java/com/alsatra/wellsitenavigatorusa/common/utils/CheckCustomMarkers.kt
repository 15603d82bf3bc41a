/*
 * Synchronizes the user's custom folders and custom markers between the local database and the
 * server, as a suspend extension on CoroutineScope. It reads the access token from shared
 * preferences and fetches the server folders. Server folders missing locally are inserted, and
 * local folders with no online id are uploaded so the returned id can be stored. Local markers
 * flagged ONLY_LOCAL are then created or updated on the server and marked completed. Only on a run
 * with no such pending markers are server markers missing locally inserted, together with their
 * folder links. Failures are logged rather than thrown, except cancellation.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.content.Context
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseCustomMarkerStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.AddCustomFolderBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.AddCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.FolderCustomMarkerBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.asUpdateCustomMarkerBody
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomFoldersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import kotlinx.coroutines.CoroutineScope
import logging.ExceptionLogger
import java.util.concurrent.CancellationException

/**
 * Callers must run this inside a coroutine, and every repository and API call below is made
 * sequentially in that caller's context.
 */
internal suspend fun CoroutineScope.checkCustomMarkers(context: Context)
{
    try
    {
        // Without a stored access token the function returns before any database or network work,
        // so a signed-out user triggers nothing.
        val preferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
        val token = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
        if (token == null) return

        val wellsiteDatabase = WellsiteDatabase.getInstance(context)

        val customMarkerRepository = DbCustomMarkersRepository(wellsiteDatabase)
        val serverCustomMarkerRepository = CustomMarkersRepository
        val customMarkerFolderRepository = CustomMarkerFolderRepository(wellsiteDatabase)
        val customFolderRepository = DbCustomFoldersRepository(wellsiteDatabase)
        val serverCustomFolderRepository = CustomFolderRepository
        // The folder list is fetched first so that local folder online ids exist before markers
        // reference them through FolderCustomMarkerBody.
        val foldersResponse = ApiServiceHolder.service.getCustomFolders(
            noCache = "Cache-Control",
            authProp = "Bearer $token"
        )

        // A failed folder request does not stop the function; it falls through to the marker sync
        // with whatever folder ids are already stored.
        if (foldersResponse.isSuccessful)
        {
            // check if there are folders in online that do not exists locally
            val onlineFolders = foldersResponse.body()?.data

            // Folder syncing in both directions runs only when the server returns at least one
            // folder; an empty or null list skips the upload of local folders too.
            if (!onlineFolders.isNullOrEmpty())
            {
                // If no user id is stored, -1 is used for both the lookup and any inserted
                // folders.
                val userId = preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
                // This snapshot is taken before any inserts, so folders added in the loop below
                // are not part of the later upload filter.
                val folders = customFolderRepository.getAll(userId)

                onlineFolders.forEach {
                    // Matching is by server id against each local folder's onlineId; for example,
                    // a server folder with id 12 is inserted only if no local folder has onlineId
                    // 12.
                    if (it.id !in folders.map { it?.onlineId })
                    {
                        customFolderRepository.insertFolder(
                            userId = userId,
                            name = it.name,
                            onlineId = it.id
                        )
                    }
                }

                // find local folders with no onlineId and push them to server to then update the database with the onlineId
                folders.filter { it?.onlineId == null }.forEach {
                    val addFolderResponse = serverCustomFolderRepository.addCustomFolder(
                        accessToken = token,
                        body = AddCustomFolderBody(
                            it?.name!!,
                        )
                    )

                    // If the upload fails or the body is null, the folder keeps a null onlineId
                    // and is picked up again on the next run.
                    if (addFolderResponse.isSuccessful)
                        addFolderResponse.body()?.let { addCustomFolder ->
                            customFolderRepository.updateFolderTimestamp(
                                foldeId = it?.folderId!!,
                                onlineId = addCustomFolder.data.id,
                            )
                        }
                }
            }
        }

        // push the markers that only exist in the local database to the server;
        // if there are none, add the server markers that are missing locally to the local database
        val markersResponse = ApiServiceHolder.service.getCustomMarkers(
            noCache = "Cache-Control",
            authProp = "Bearer $token"
        )
        if (markersResponse.isSuccessful)
        {
            // A null body or data list skips the whole marker sync without error.
            markersResponse.body()?.data?.let { markers ->
                val localMarkers = customMarkerRepository.database.routeDao().getAll()

                // ONLY_LOCAL marks markers whose latest state has not yet been accepted by the
                // server.
                val allBasicMarkers =
                    localMarkers.filter { it.status == DatabaseCustomMarkerStatus.ONLY_LOCAL.value }
                // When pending local markers exist, this run only uploads them and then returns at
                // the end of the block, so server markers are imported on a later run.
                if (allBasicMarkers.isNotEmpty())
                {
                    // update or insert the marker in the server database
                    allBasicMarkers.forEach { basicMarker ->
                        try
                        {
                            // Only folders that already have an online id are sent, each converted
                            // with toInt and given order 0; folders without one are dropped from
                            // the request.
                            val folders = customFolderRepository.getFoldersForMarker(
                                markerId = basicMarker.id.toString(),
                            ).mapNotNull { folder ->
                                folder?.onlineId?.let {
                                    FolderCustomMarkerBody(
                                        folderId = it.toInt(),
                                        order = 0,
                                    )
                                }
                            }

                            val addCustomMarkerBody = AddCustomMarkersBody(
                                name = basicMarker.name,
                                latitude = basicMarker.latitude,
                                longitude = basicMarker.longitude,
                                color = basicMarker.color,
                                rootFolder = basicMarker.mainFolder,
                                folders = folders,
                            )

                            // A marker with no online id has never reached the server and is
                            // created; otherwise the existing server marker is updated using its
                            // online id.
                            if (basicMarker.onlineId == null)
                            {
                                val addMarkerResponse = serverCustomMarkerRepository.addCustomMarkers(
                                    accessToken = token,
                                    body = addCustomMarkerBody,
                                )
                                if (addMarkerResponse.isSuccessful)
                                    // On success the server-assigned marker id is stored through
                                    // updateMarkerFolder, and the marker is then flagged completed
                                    // so it is not sent again.
                                    addMarkerResponse.body()?.data?.let { markerData ->
                                        customMarkerRepository.updateMarkerFolder(
                                            folderId = markerData.id,
                                            id = basicMarker.id.toString(),
                                        )
                                        customMarkerRepository.setMarkerCompleted(basicMarker.id.toString())
                                    }
                            }
                            else
                            {
                                val updateMarkerResponse = serverCustomMarkerRepository.updateCustomMarkers(
                                    accessToken = token,
                                    body = addCustomMarkerBody.asUpdateCustomMarkerBody(
                                        id = basicMarker.onlineId,
                                    ),
                                )
                                // A failed update leaves the marker as ONLY_LOCAL, so it is
                                // retried on the next run.
                                if (updateMarkerResponse.isSuccessful)
                                    customMarkerRepository.setMarkerCompleted(markerId = basicMarker.id.toString())
                            }
                        }
                        catch (e: Exception)
                        {
                            // The per-marker catch keeps one failing marker from stopping the
                            // upload of the rest.
                            ExceptionLogger.log("FetchUtils", e)
                        }
                    }

                    return
                }
                // Each server marker whose id matches no local onlineId is imported.
                markers.forEach { customMarker ->
                    if (customMarker.id !in localMarkers.map { it.onlineId })
                    {
                        // Coordinates arrive as strings; a value that does not parse gives null
                        // and the marker is skipped.
                        val lat = customMarker.latitude.toDoubleOrNull()
                        val lng = customMarker.longitude.toDoubleOrNull()
                        // The stored folder value is the first folder's order, or 0 when there are
                        // none; for example, folders [{folderId 7, order 3}] gives 3.
                        val folder = if (customMarker.folders.isNullOrEmpty()) 0
                        else
                            customMarker.folders.first().order

                        // return@forEach skips only this marker and continues with the next one.
                        if (lat == null || lng == null) return@forEach
                        // Imported markers are stored as COMPLETED so the upload branch does not
                        // send them back to the server.
                        val newMarkerId = customMarkerRepository.insertCustomMarker(
                            lat,
                            lng,
                            folder,
                            DatabaseCustomMarkerStatus.COMPLETED.value,
                            customMarker.id,
                            customMarker.name,
                            customMarker.color,
                            customMarker.rootFolder,
                        )

                        customMarker.folders.forEach { folder ->
                            val folderId = customFolderRepository.getFolderIdById(folder.folderId)
                            if (folderId != null)
                                customMarkerFolderRepository.addMarkerToFolder(
                                    position = folder.order,
                                    markerId = newMarkerId.toString(),
                                    parentFolderId = folderId,
                                )
                        }

                    }
                }
            }
        }

    }
    catch (e: Exception)
    {
        // Cancellation is rethrown so the calling coroutine actually stops; any other exception is
        // logged and swallowed, ending this sync run.
        if (e is CancellationException) throw e
        ExceptionLogger.log("FetchUtils", e)
    }
}
