/*
 * Replaces every stored custom marker with the markers in a response, on the default dispatcher.
 * All markers are deleted first. Each item whose latitude and longitude both parse is then
 * inserted with COMPLETED status and linked to each of its folders whose local ID can be found.
 * The whole run returns Success(Unit). Cancellation is rethrown, and any other exception is logged
 * and returned as a Failure.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.customMarker

import analytics.tracking.SentryManager
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import logging.AppLog
import logging.ExceptionLogger
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseCustomMarkerStatus
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker.CustomMarkerResponse
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * use case for inserting markers to DB
 */

public class UpdateCustomMarkerInDBUseCase (
    private val repository: CustomMarkerRepository,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    public suspend operator fun invoke(response: CustomMarkerResponse): ValueHolder<*> {
        return try {
            dispatcherProvider.runOnDefault {
                // Clear the stored markers before inserting the received ones
                repository.deleteAllCustomMarkers()
                // Items are handled in response order, and one bad item only skips that item.
                response.data.forEach { item ->
                    // Parse latitude and longitude safely
                    val lat = item.latitude.toDoubleOrNull()
                    // For example, "29.76" parses to 29.76, while "" or "n/a" gives null.
                    val lng = item.longitude.toDoubleOrNull()

                    // Get the order from the first folder, if available
                    val itemOrder = item.folders.firstOrNull()?.order ?: 0

                    // If either coordinate fails to parse, the whole item is skipped, including
                    // its folder links. The marker's order is the first folder's order, so folders
                    // with orders 3 then 5 give 3, and an empty folder list gives 0.
                    if (lat != null && lng != null) {
                        // Insert custom marker into the repository
                        val insertedMarker = repository.insertCustomMarker(
                            name = item.name,
                            latitude = lat,
                            longitude = lng,
                            order = itemOrder,
                            id = item.id,
                            color = item.color,
                            rootFolder = item.rootFolder,
                            status = DatabaseCustomMarkerStatus.COMPLETED.value
                        )

                        // Link the marker to each of its folders
                        item.folders.forEach { folder ->
                            // Look up the local folder ID in the repository
                            val folderId = repository.getFolderID(name = folder.folderId)

                            // Insert the custom marker folder relationship
                            folderId?.let {
                                // The value returned by insertCustomMarker, as a string, is the
                                // marker ID for the link. Each link keeps its own folder's order,
                                // not the marker's order. A folder whose folderId, passed as the
                                // name argument, finds no local ID gets no link.
                                repository.insertCustomMarkerFolder(
                                    markerId = insertedMarker.toString(),
                                    folderId = it,
                                    order = folder.order
                                )
                            }
                        }
                    }
                }
                // The labeled return makes Success(Unit) the value of runOnDefault, so a run with
                // every item skipped still succeeds.
                return@runOnDefault Success(Unit)
            }
        } catch (e: CancellationException) {
            // Cancellation is not turned into a Failure, so the calling coroutine stops as
            // expected.
            throw e
        } catch (e: Exception) {
            // The exception is passed to ExceptionLogger before the Timber and Sentry logging
            // below.
            ExceptionLogger.log("Login", e)
            // A null message becomes "", so the Failure carries an empty string.
            val fullMessage = e.message ?: ""
            Timber.tag("DispatcherProvider").e(fullMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(fullMessage, "DispatcherProvider")
            }
            Failure(fullMessage)
        }
    }
}
