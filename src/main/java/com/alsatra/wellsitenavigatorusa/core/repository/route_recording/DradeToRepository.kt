package com.alsatra.wellsitenavigatorusa.core.repository.route_recording

import app.dradeto.serialization.DradeTo
import app.dradeto.serialization.DradeToStop
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus

/**
 * The user's route recordings: stored on the device, synced with the server, fetched back from it.
 */
interface DradeToRepository {

    suspend fun saveRouteRecordings(routes: List<DradeTo>)

    suspend fun getAllRouteRecordings(): List<DradeTo>

    suspend fun getSyncedRouteRecordings(): List<DradeTo>

    suspend fun getUnSyncedRouteRecordings(): List<DradeTo>

    suspend fun getDradeTo(id: Int): DradeTo

    suspend fun getDradeTo(uuid: String): DradeTo

    suspend fun updateSyncStatus(uuid: String, recordedRouteId: Int, syncStatus: DradeToSyncStatus)

    /** Sets the status of the recording with this local uuid. */
    suspend fun updateSyncStatus(uuid: String, syncStatus: DradeToSyncStatus)

    /** Sends a recording the server does not hold yet; returns its server id. */
    suspend fun createRemoteRecordedRoute(route: DradeTo): Int

    /** Sends the changes of a recording the server holds; returns its server id. */
    suspend fun updateRemoteRecordedRoute(route: DradeTo): Int

    suspend fun deleteDradeTo(id: Int)

    /** Removes a recording from the device only, by its local uuid. */
    suspend fun deleteDradeToByUuid(uuid: String)

    /** Stores the recording, replacing the stored one with the same uuid. */
    suspend fun createOrUpdate(route: DradeTo)

    /** Takes the given recordings off the device. */
    suspend fun replaceLocalRecordings(routes: List<DradeTo>)

    /** Stores the recording with the given stops in place of its own. */
    suspend fun updateStops(uuid: String, stops: List<DradeToStop>)

    suspend fun fetchAndSaveRouteRecordings()

    suspend fun fetchAndSaveRouteRecordingsForIds(ids: List<Int>)
}
